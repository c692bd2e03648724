// Stand-in for the customer sheet's view model, its form and its view actions.
package com.stripe.android.customersheet

import androidx.lifecycle.ViewModel
import cardbrand.CardBrand
import strings.DisplayText

open class n_2 {
    class p_2(val mandate: DisplayText?, val checked: Boolean) : n_2()
}

class s_2 : ViewModel() {
    class Form {
        var cardBrand: CardBrand? = null
        fun onCardBrandSelected(brand: CardBrand) { cardBrand = brand }
    }

    val u = Form()
    var mandate: DisplayText? = null
    var checked = false

    fun l(action: n_2) {
        if (action is n_2.p_2) {
            mandate = action.mandate
            checked = action.checked
        }
    }
}
