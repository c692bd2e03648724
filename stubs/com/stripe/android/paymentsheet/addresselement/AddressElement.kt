// Stand-in for the address element activity and the bodies of its two screens.
package com.stripe.android.paymentsheet.addresselement

class AddressElementActivity

class InputAddressContent(val activity: AddressElementActivity)

class AutocompleteContent(val activity: AddressElementActivity)
