// Stand-in for the address element activity and the bodies of its two screens.
package com.stripe.android.paymentsheet.addresselement

class AddressElementActivity

class c_2(val activity: AddressElementActivity)

class d_2(val activity: AddressElementActivity)
