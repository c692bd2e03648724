/*
 * Checks SwitchLambda one branch at a time. Each test builds it with a branch number and the
 * target that branch expects, then invokes it with one argument and checks the result or the
 * target. The Robolectric class covers branches whose effects appear only after the main looper
 * runs.
 */
package app.lambdas

import accountrules.PaymentAccountPolicy
import accounts.PaymentAccount
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import cardbrand.CardBrand
import com.stripe.android.financialconnections.presentation.Async
import com.stripe.android.networking.*
import com.stripe.android.paymentelement.embedded.manage.Navigator
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.PaymentSheetViewModel
import components.ParentComponent
import cvc.CvcRecollectionData
import entries.FieldEntry
import f0.v_2
import fields.FixedLengthController
import navigation.SheetScreen
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prepane.*
import sheetstate.PaymentSheetState

/**
 * Builds a new SwitchLambda for every call, so anything that must last between calls is kept in
 * the target.
 */
private fun call(i: Int, t: Any?, x: Any?) = SwitchLambda(i, t)(x)

class SwitchLambdaTest {
    @Test fun readsLinkPaymentAccount() {
        val p = LinkPaymentAccountProperty.INSTANCE
        // copy replaces the Uninitialized account with Success("acct"), so the getter must read
        // the very field the data class declares.
        assertEquals(Async.Success("acct"), p.get(LinkPaymentAccountState(0).copy(Async.Success("acct"))))
        assertEquals("linkPaymentAccount", p.name)
    }

    @Test fun viewModelHoldsInitialState() {
        // Branch 0 gets a view model from the component's builder and seeds it with
        // LinkPaymentAccountState(0), whose account is Uninitialized.
        val vm = call(0, ParentComponent(), CreationExtras.Empty) as ParentComponent.StateViewModel<*>
        assertEquals(LinkPaymentAccountState(Async.Uninitialized), vm.stateFlow.value)
    }

    @Test fun accountUnusableUnderPolicy() {
        // u(enabled, requireDetails, account) is true for a disabled policy, a null account, or
        // required details that are missing. An enabled policy with no requirement, or with
        // details present, gives false.
        val u = { e: Boolean, r: Boolean, a: PaymentAccount? -> call(1, PaymentAccountPolicy(e, r), a) }
        assertEquals(
            listOf(true, true, true, false, false),
            listOf(u(false, false, PaymentAccount("d")), u(true, false, null), u(true, true, PaymentAccount(null)), u(true, false, PaymentAccount(null)), u(true, true, PaymentAccount("d")))
        )
    }

    @Test fun sendsSetupIntentRetrieve() {
        val a = a_2(AnalyticsRequestFactory(), AnalyticsRequestExecutor())
        // Branch 2 builds the SetupIntentRetrieve request with the factory and hands it to the
        // executor.
        call(2, a, Nf.o_2())
        assertEquals(listOf(mapOf("event" to "SetupIntentRetrieve")), a.analyticsRequestExecutor.sent)
    }

    @Test fun valueReachesHolder() {
        val j = V.j0_2()
        call(3, j, V.k0_2("e"))
        assertEquals("e", j.a.value)
    }

    @Test fun manageNavigatorGoesBack() {
        val n = Navigator("a", "b")
        // Branch 5 given true performs Back on the navigator the view model supplies, which drops
        // the last screen, "b".
        call(5, com.stripe.android.paymentelement.embedded.manage.ManageViewModel(n), true)
        assertEquals(listOf("a"), n.screens)
    }

    @Test fun oneControllerRegisteredAndReused() {
        val s = v_2.State("r", null)
        // The first call finds no controller yet, so it registers one under back-stack route "r"
        // and stores it on the state.
        call(6, v_2(s), 1)
        val c = s.navController!!
        // The second call reuses that controller instead of registering another, and both
        // arguments reach it in call order.
        call(6, v_2(s), 2)
        assertSame(c, s.navController)
        assertEquals(mapOf("r" to c), s.registry.controllers)
        assertEquals(listOf(1, 2), c.handed)
    }

    @Test fun brandReachesForm() {
        val s = com.stripe.android.customersheet.CustomerSheetViewModel()
        call(7, s, CardBrand.Visa)
        assertEquals(CardBrand.Visa, s.form.cardBrand)
    }

    @Test fun completeOnlyAtExactLength() {
        val f = FixedLengthController("bic", FixedLengthController.Spec(8))
        for ((n, ok) in listOf(7 to false, 8 to true, 9 to false))
            // Branch 8 keeps the text as typed and marks it complete only at exactly 8 characters,
            // so 7 and 9 both give false.
            assertEquals(listOf("bic" to FieldEntry("A".repeat(n), ok)), call(8, f, "A".repeat(n)))
    }

    @Test fun addressDestinations() {
        val b = NavGraphBuilder()
        // Branch 10 adds InputAddress with no argument, then Autocomplete, whose route template
        // carries one string argument named country.
        call(10, AddressElementActivity(), b)
        assertEquals(listOf("InputAddress", "Autocomplete?country={country}"), b.destinations.map { it.route })
        assertEquals(listOf(0, 1), b.destinations.map { it.arguments.size })
        val a = b.destinations[1].arguments[0]
        assertEquals("country", a.name)
        assertSame(NavType.StringType, a.argument.type)
    }
}

@RunWith(RobolectricTestRunner::class)
class SwitchLambdaAndroidTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Branch 9 must push exactly one screen, a CvcRecollection; single() fails otherwise.
     */
    private fun interactor(vm: PaymentSheetViewModel) = (vm.navigationHandler.backStack.single() as SheetScreen.CvcRecollection).interactor

    @Test fun prepaneClickTrackedAndHandled() {
        val vm = { PrepaneViewModel(PrepaneViewModel.Args(Pane.PARTNER_AUTH)) }
        val a = vm()
        val b = vm()
        // true takes the cancel path, which tracks the cancel click and closes. false tracks
        // choose-another-bank and navigates to INSTITUTION_PICKER.
        call(4, a, PrepaneState(true))
        call(4, b, PrepaneState(false))
        idle()
        // The pane parameter is the lowercased enum name, so PARTNER_AUTH becomes partner_auth.
        val p = mapOf("pane" to "partner_auth")
        assertEquals(listOf("click.prepane.cancel" to p), a.eventTracker.events.map { it.name to it.params })
        assertEquals(listOf("click.prepane.choose_another_bank" to p), b.eventTracker.events.map { it.name to it.params })
        assertTrue(a.closed && a.navigatedTo == null)
        assertTrue(!b.closed && b.navigatedTo == Pane.INSTITUTION_PICKER)
    }

    @Test fun cvcRecollectionScreen() {
        val vm = PaymentSheetViewModel()
        vm.sheetState.value = PaymentSheetState(PaymentSheetState.Intent(false))
        call(9, vm, CvcRecollectionData("4242", CardBrand.Visa))
        val i = interactor(vm)
        assertEquals(listOf("4242", CardBrand.Visa, true), listOf(i.lastFour, i.cardBrand, i.isTestMode))
        assertSame(vm.processing, i.processing)
        assertSame(vm.viewModelScope, i.scope)
        // A CVC typed into the interactor's flow reaches the view model only after the looper
        // runs.
        i.cvc.value = "123"
        idle()
        assertEquals("123", vm.cvc)
    }

    @Test fun noSheetStateNullLastFour() {
        val vm = PaymentSheetViewModel()
        call(9, vm, CvcRecollectionData(null, CardBrand.Visa))
        val i = interactor(vm)
        // With no sheet state, test mode is false and a null last four becomes "".
        assertEquals("" to false, i.lastFour to i.isTestMode)
    }
}
