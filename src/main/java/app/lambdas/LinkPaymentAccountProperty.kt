/*
 * Exposes the linkPaymentAccount property of LinkPaymentAccountState as a property reference, with
 * one shared instance held in INSTANCE.
 */
package app.lambdas

import kotlin.jvm.internal.PropertyReference1Impl

internal class LinkPaymentAccountProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : PropertyReference1Impl(owner, name, signature, flags) {
    /**
     * The receiver is cast without a check, so passing anything other than a
     * LinkPaymentAccountState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as LinkPaymentAccountState).linkPaymentAccount

    companion object {
        @JvmField
        val INSTANCE = LinkPaymentAccountProperty(
            LinkPaymentAccountState::class.java,
            "linkPaymentAccount",
            "getLinkPaymentAccount()Lcom/stripe/android/financialconnections/presentation/Async;",
            0
        )
    }
}
