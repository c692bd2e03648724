// Stand-in for the payment sheet's view model.
package com.stripe.android.paymentsheet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationHandler
import sheetstate.PaymentSheetState

class t_2 : ViewModel() {
    val v = MutableStateFlow<PaymentSheetState?>(null)
    val y = MutableStateFlow(false)
    val w = NavigationHandler()
    var cvc = ""
}
