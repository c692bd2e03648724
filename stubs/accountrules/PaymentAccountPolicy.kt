// Stand-in for the payment-account policy.
package accountrules

class PaymentAccountPolicy(val enabled: Boolean, val requireDetails: Boolean)
