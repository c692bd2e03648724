/*
 * Checks SwitchCallback one branch at a time. Each test builds it with a branch number (or text
 * and a number) and a target, invokes it with two arguments, and checks the value returned or the
 * target.
 */
package handlers

import addressdetails.SubmittedAddress
import addresssheet.AddressSheetView
import android.os.Looper
import androidx.lifecycle.*
import bankaccount.*
import cardbrand.CardBrand
import cardbrand.CardBrand.*
import cardform.BrandSelectionConfig
import com.stripe.android.customersheet.CustomerSheetViewModel
import com.stripe.android.view.CardNumberEditText
import composeruntime.UiComposer
import flutterbridge.MethodInvoker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reactbridge.ResultMap
import reactevents.*
import strings.DisplayText

@RunWith(RobolectricTestRunner::class)
class SwitchCallbackTest {
  @Test fun fieldFollowsStateWhileOwnerLives() {
    val owner = object : LifecycleOwner { val r = LifecycleRegistry(this); override val lifecycle get() = r }
    owner.r.currentState = Lifecycle.State.RESUMED
    val field = CardNumberEditText(RuntimeEnvironment.getApplication()); val vm = CardWidgetViewModel()
    val idle = { shadowOf(Looper.getMainLooper()).idle() }
    // The field follows the state only while the owner lives, and updates only after the looper
    // runs.
    SwitchCallback(0, field)(owner, vm); vm.stateFlow.value = "4242"; idle()
    assertEquals("4242", field.text.toString())
    // After the owner is destroyed, "1111" never reaches the field.
    owner.r.currentState = Lifecycle.State.DESTROYED; vm.stateFlow.value = "1111"; idle()
    assertEquals("4242", field.text.toString())
  }
}

class SwitchCallbackJobsTest {
  val t = DisplayText("t")
  fun s(save: Boolean, m: DisplayText? = t) = BankFormState.ScreenState("r", "b", "1", "i", t, m, save, false)

  @Test fun newMandateClearsProcessing() {
    val f = MandateFormatter("M"); val c = SwitchCallback(1, f)
    // With saving offered, the mandate is rebuilt for (true, true) and processing is cleared.
    // Without saving, or without a screen state, the same instance comes back.
    assertEquals(BankFormState(s(true, f.format(true, true)), false), c(BankFormState(s(true), true), true))
    for (x in listOf(BankFormState(s(false), true), BankFormState(null, true))) assertSame(x, c(x, true))
  }

  @Test fun addressSubmittedOrErrorShown() {
    val ch = MethodInvoker()
    val v = { d: EventDispatcher? -> AddressSheetView(AddressSheetView.ThemedContext(ReactContext(d))) }
    val a = SubmittedAddress("N", SubmittedAddress.Details("C", "US", "L1", null, "P", "S"), "5", null)
    val view = v(EventDispatcher(EventDispatcher.Owner(EventDispatcher.ChannelHolder(ch))))
    // A null error with an address sends one topSubmitAction, turning a null checkbox into false,
    // and sets presented to false.
    val c = SwitchCallback(2, view); c(null, a)
    val m = mapOf("city" to "C", "country" to "US", "line1" to "L1", "line2" to null, "postalCode" to "P", "state" to "S")
    assertEquals(listOf("topSubmitAction" to mapOf("name" to "N", "address" to m, "phone" to "5", "isCheckboxSelected" to false)), ch.calls)
    assertFalse(view.presented)
    // An error is stored and sets presented to false, but sends no event.
    view.presented = true; val e = ResultMap(); c(e, null)
    assertSame(e, view.error); assertFalse(view.presented); assertEquals(1, ch.calls.size)
    // With no dispatcher, the sheet is still set to not presented.
    val none = v(null); SwitchCallback(2, none)(null, a); assertFalse(none.presented)
  }

  @Test fun textRendered() {
    val u = UiComposer(); SwitchCallback("Hi", 0)(u, 0); assertEquals(listOf("Hi"), u.rendered)
  }

  @Test fun networkChosen() {
    val c = { no: Set<CardBrand>, pref: List<CardBrand>, sel: CardBrand ->
      SwitchCallback(4, BrandSelectionConfig(BrandSelectionConfig.CardBrandFilter(no), pref))(sel, listOf(Visa, CartesBancaires)) }
    // With Visa filtered out and nothing preferred, CartesBancaires comes back. MasterCard is not
    // offered, so the preferred CartesBancaires wins. With no offered brand preferred, or with
    // Unknown selected, the result is Unknown.
    assertEquals(CartesBancaires, c(setOf(Visa), listOf(), Visa))
    assertEquals(CartesBancaires, c(setOf(), listOf(MasterCard, CartesBancaires, Visa), MasterCard))
    assertEquals(Unknown, c(setOf(), listOf(MasterCard), MasterCard))
    assertEquals(Unknown, c(setOf(), listOf(Visa), Unknown))
  }

  @Test fun mandateReachesSheet() {
    // The text and flag reach the view model as one UpdateMandateText.
    val vm = CustomerSheetViewModel(); SwitchCallback(5, vm)(t, true); assertEquals(t, vm.mandate); assertTrue(vm.checked)
  }
}
