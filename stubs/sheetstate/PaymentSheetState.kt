// Stand-in for the payment sheet's state and its intent.
package sheetstate

class PaymentSheetState(val stripeIntent: Intent?) {
    class Intent(val isLiveMode: Boolean)
}
