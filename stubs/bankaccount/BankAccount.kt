// Stand-in for the bank account form state and its mandate text.
package bankaccount

import strings.DisplayText

data class BankFormState(val screenState: ScreenState?, val isProcessing: Boolean) {
    data class ScreenState(
        val resultIdentifier: String,
        val bankName: String,
        val last4: String,
        val intentId: String,
        val buttonText: DisplayText,
        val mandate: DisplayText?,
        val saveForFutureUse: Boolean,
        val verifyWithMicrodeposits: Boolean,
    )
}

// No mandate applies where the form does not offer to save the account.
class MandateFormatter(private val merchantName: String) {
    fun format(saveForFutureUse: Boolean, checked: Boolean) = if (!saveForFutureUse) null else DisplayText(
        if (checked) "You authorize $merchantName to debit this account for this and future payments."
        else "You authorize $merchantName to debit this account for this payment."
    )
}
