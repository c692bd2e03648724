// Stand-in for the payment sheet's view model.
package com.stripe.android.paymentsheet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.NavigationHandler
import sheetstate.PaymentSheetState

class PaymentSheetViewModel : ViewModel() {
    val sheetState = MutableStateFlow<PaymentSheetState?>(null)
    val processing = MutableStateFlow(false)
    val navigationHandler = NavigationHandler()
    var cvc = ""
}
