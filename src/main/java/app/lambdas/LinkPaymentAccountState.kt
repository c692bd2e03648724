package app.lambdas

import com.stripe.android.financialconnections.presentation.Async

/**
 * The account-linking screen's state. LinkPaymentAccountState(0) is the initial state, whose
 * account is not loaded yet.
 */
internal data class LinkPaymentAccountState(val linkPaymentAccount: Async<Any>) {
    constructor(flags: Int) : this(Async.Uninitialized)
}
