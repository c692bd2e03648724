/*
 * Packs eleven unrelated callbacks into one Function1: caseIndex picks the body, and target holds
 * the object that body works on. invoke(Any?) casts the argument to the type each case expects and
 * hands it to a typed overload. Case 6 runs its body inline instead. Each overload casts target to
 * its own type, so a caseIndex paired with the wrong target throws ClassCastException. The bodies
 * build a view model, check account eligibility, log analytics, move between screens, report field
 * input and register navigation routes.
 */
package app.lambdas

import Nf.o_2

import V.j0_2
import V.k0_2

import accountrules.PaymentAccountPolicy
import accounts.PaymentAccount

import analytics.AnalyticsEvent

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable

import cardbrand.CardBrand

import com.stripe.android.customersheet.CustomerSheetViewModel
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.paymentelement.embedded.manage.ManageViewModel
import com.stripe.android.paymentelement.embedded.manage.Navigator
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import com.stripe.android.paymentsheet.PaymentSheetViewModel

import components.ParentComponent

import cvc.CvcRecollectionData
import cvc.CvcRecollectionInteractor

import entries.FieldEntry

import f0.v_2

import fields.FixedLengthController

import kotlinx.coroutines.launch

import maputil.Maps

import navigation.SheetScreen

import prepane.HandlePrepaneSelection
import prepane.PrepaneState
import prepane.PrepaneViewModel

import sheet.CvcRecollectionCollector

import x.D_2

internal class SwitchLambda(
    val caseIndex: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    // Several lambda bodies share this class; caseIndex selects the one to run.
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 9 falls to the else branch and takes a NavGraphBuilder argument.
        when (caseIndex) {
            0 -> {
                return this.invoke(p1 as CreationExtras)
            }
            1 -> {
                return this.invoke(p1 as PaymentAccount?)
            }
            2 -> {
                return this.invoke(p1 as o_2)
            }
            3 -> {
                return this.invoke(p1 as k0_2)
            }
            4 -> {
                return this.invoke(p1 as PrepaneState)
            }
            5 -> {
                return this.invoke(p1 as Boolean)
            }
            6 -> {
                // Here target must be a v_2, and its navigationState is read and changed while
                // vm.lock is held.
                val vm = target as v_2
                // Reading and lazily creating the controller under vm.lock means only one D_2 is
                // created and registered for the route when calls race.
                synchronized(vm.lock) {
                    // Both navigationState and backStackRoute must be set, otherwise this throws
                    // NullPointerException.
                    val navigationState = vm.navigationState!!
                    val backStackRoute = navigationState.backStackRoute!!
                    val initialAnimation = navigationState.initialAnimation

                    // The first call creates a D_2, stores it on navigationState and registers it
                    // under backStackRoute. Later calls reuse the stored controller, so
                    // registration happens once per navigationState.
                    val navController = navigationState.navController ?: D_2(null).also {
                        navigationState.navController = it
                        navigationState.registry.register(backStackRoute, it)
                    }
                    // The untyped argument is passed on unchanged, together with the animation,
                    // the route and the controller.
                    navigationState.deliver(p1, initialAnimation, backStackRoute, navController)
                }
                return Unit
            }
            7 -> {
                return this.invoke(p1 as CardBrand)
            }
            8 -> {
                return this.invoke(p1 as String)
            }
            9 -> {
                return this.invoke(p1 as CvcRecollectionData)
            }
            else -> {
                return this.invoke(p1 as NavGraphBuilder)
            }
        }
    }

    /**
     * Builds the view model through the target component's builder, starting from a new
     * LinkPaymentAccountState(0).
     */
    fun invoke(extras: CreationExtras) =
        (target as ParentComponent)
            .viewModelBuilder()
            .create(LinkPaymentAccountState(0))

    /**
     * Returns false only when the policy is enabled, the account is present, and it either has
     * details or the policy does not require them. For example, with enabled true, requireDetails
     * true and null details, the inner test is false and this returns true.
     */
    fun invoke(paymentAccount: PaymentAccount?) =
        !(
            (target as PaymentAccountPolicy).enabled &&
                paymentAccount != null &&
                (paymentAccount.details != null || !target.requireDetails)
        )

    /**
     * Builds a SetupIntentRetrieve analytics request through the target's factory and hands it at
     * once to its executor.
     */
    fun invoke(o: o_2) {
        with(target as com.stripe.android.networking.a_2) {
            analyticsRequestFactory.createRequest(PaymentAnalyticsEvent.SetupIntentRetrieve)
                .also(analyticsRequestExecutor::execute)
        }
    }

    fun invoke(p: k0_2) =
        (target as j0_2)
            .a
            .a(p.e)

    /**
     * Tracks the click first and then launches HandlePrepaneSelection in the view model scope, so
     * the event is logged before the coroutine starts.
     */
    fun invoke(state: PrepaneState) {
        val vm = target as PrepaneViewModel
        // isCancel chooses between the cancel event and the choose-another-bank event. Both record
        // the current pane name under the key "pane".
        if (state.isCancel) {
            vm.eventTracker.track(
                AnalyticsEvent.PrepaneCancelClick(
                    "click.prepane.cancel",
                    Maps.of("pane", AnalyticsEvent.paneName(vm.args.pane)),
                    true
                )
            )
        } else {
            vm.eventTracker.track(
                AnalyticsEvent.PrepaneChooseAnotherBankClick(
                    "click.prepane.choose_another_bank",
                    Maps.of("pane", AnalyticsEvent.paneName(vm.args.pane)),
                    true
                )
            )
        }
        vm.viewModelScope.launch(
            block = HandlePrepaneSelection(vm, state, null)
        )
    }

    /**
     * Whatever the Boolean value, this fetches a navigator from the provider on each call and
     * moves the manage screen back one step.
     */
    fun invoke(bool: Boolean) {
        (target as ManageViewModel)
            .let { viewModel ->
                val navigator = viewModel.navigatorProvider.get()
                navigator.performAction(Navigator.Action.Back)
            }
    }

    fun invoke(cardBrand: CardBrand) {
        val vm = target as CustomerSheetViewModel
        vm.form.onCardBrandSelected(cardBrand)
    }

    /**
     * Wraps the typed text in a FieldEntry that is marked complete only when its length equals
     * spec.length, paired with the controller's identifier. With a spec length of 8, "ABCDEFGH"
     * gives true and "ABCDEF" gives false.
     */
    fun invoke(bic: String): List<*> {
        val vm = target as FixedLengthController
        val entry = FieldEntry(
            bic,
            bic.length == vm.spec.length
        )
        return listOf(Pair(vm.identifier, entry))
    }

    fun invoke(p: CvcRecollectionData): Unit {
        val vm = target as PaymentSheetViewModel
        val value = vm.sheetState.value
        // A missing lastFour becomes an empty string. The test-mode flag is true only when the
        // sheet state and its intent exist and the intent is not live, so a null state or intent
        // gives false.
        val interactor = CvcRecollectionInteractor(
            p.lastFour ?: "",
            p.cardBrand,
            value?.stripeIntent?.isLiveMode == false,
            vm.processing,
            vm.viewModelScope
        )
        // The collector is launched on the same interactor before the screen transition, so input
        // from the CVC screen has a consumer.
        vm.viewModelScope.launch(
            block = CvcRecollectionCollector(interactor, vm, null)
        )
        vm.navigationHandler.transitionTo(SheetScreen.CvcRecollection(interactor))
        return Unit
    }

    fun invoke(params: NavGraphBuilder) {
        // Registers two destinations: "InputAddress" with no arguments, and "Autocomplete" with a
        // "country" query argument.
        val activity = target as AddressElementActivity
        params.composable(
            "InputAddress",
            null,
            null,
            ComposableLambdaImpl(
                11906891,
                true,
                com.stripe.android.paymentsheet.addresselement.InputAddressContent(activity)
            )
        )
        // Builds the country argument as a string type; its nullability is whatever the builder
        // holds, because this code never sets it.
        val argumentBuilder = NavArgumentBuilder()
        val defaultType = NavType.StringType
        val builder = argumentBuilder.builder
        builder.type = defaultType
        // builder.type was just assigned, so the fallback is not reached and the type is always
        // NavType.StringType.
        val type = builder.type ?: defaultType
        val argument = NavArgument(type, builder.isNullable)
        val arguments = listOf(NamedNavArgument("country", argument))

        params.composable(
            "Autocomplete?country={country}",
            arguments,
            null,
            ComposableLambdaImpl(
                1704615618,
                true,
                com.stripe.android.paymentsheet.addresselement.AutocompleteContent(activity)
            )
        )
    }
}
