// Stand-in for the customer sheet's view model, its form and its view actions.
package com.stripe.android.customersheet

import androidx.lifecycle.ViewModel
import cardbrand.CardBrand
import strings.DisplayText

open class CustomerSheetViewAction {
    class UpdateMandateText(val mandate: DisplayText?, val checked: Boolean) : CustomerSheetViewAction()
}

class CustomerSheetViewModel : ViewModel() {
    class Form {
        var cardBrand: CardBrand? = null
        fun onCardBrandSelected(brand: CardBrand) { cardBrand = brand }
    }

    val form = Form()
    var mandate: DisplayText? = null
    var checked = false

    /**
     * Acts only on UpdateMandateText here; the Stripe view model handles other actions too.
     */
    fun handleViewAction(action: CustomerSheetViewAction) {
        if (action is CustomerSheetViewAction.UpdateMandateText) {
            mandate = action.mandate
            checked = action.checked
        }
    }
}
