// Stand-in for a payment account.
package accounts

class PaymentAccount(val details: String?)
