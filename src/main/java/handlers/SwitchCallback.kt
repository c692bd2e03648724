/*
 * Routes one two-argument callback to one of six unrelated bodies, chosen by the selector. Each
 * body casts the delegate and both arguments to the types it expects. The bodies start a coroutine
 * on a lifecycle owner, rebuild bank form state with new mandate text, forward an address sheet
 * result to a method channel, render text into a composer, pick a card brand from a list of
 * choices, and pass mandate text on to another delegate. A selector and delegate that do not match
 * fail at the first cast with a ClassCastException.
 */
package handlers

import addressdetails.SubmittedAddress
import addresssheet.AddressSheetEventType
import addresssheet.AddressSheetView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import bankaccount.BankFormState
import bankaccount.MandateFormatter
import cardbrand.CardNetwork
import cardform.BrandSelectionConfig
import com.stripe.android.customersheet.CustomerSheetViewAction
import com.stripe.android.customersheet.CustomerSheetViewModel
import com.stripe.android.view.CardNumberEditText
import composeruntime.UiComposer
import flutterbridge.MethodInvoker
import kotlinx.coroutines.launch
import reactbridge.EventMap
import reactbridge.ResultMap
import reactevents.EventDispatcherLookup
import recompose.RecomposeFlags
import strings.DisplayText
import ui.TextContent

import java.util.AbstractMap
import java.util.ArrayList

// Two-argument callback whose behaviour is picked by the selector.
class SwitchCallback(val selector: Int, val delegate: Any?) : (Any?, Any?) -> Any?
{
  /**
   * Stores the text as the delegate under selector 3, which is the text-rendering body.
   */
  constructor(text: String, index: Int) : this(3, text)

  /**
   * Selector 1 returns the possibly updated BankFormState and selector 4 returns the chosen
   * CardNetwork; every other body returns Unit. Any selector outside 0 to 4 runs the last body.
   */
  override fun invoke(first: Any?, second: Any?): Any?
  {
	val kind = selector
	val target = delegate
	when(kind) {
	  0 -> {
		val text = target as CardNumberEditText
		val owner = first as LifecycleOwner
		val viewModel = second as CardWidgetViewModel
		val flow = viewModel.stateFlow
		// The coroutine runs in the owner's lifecycleScope, so it is cancelled when that owner is
		// destroyed.
		owner.lifecycleScope.launch(block = CardNumberEditText.d(owner, flow, null, text))
		return Unit
	  }
	  1 -> {
		val formatter = target as MandateFormatter
		var state = first as BankFormState
		val checked = second as Boolean
		var mandate: DisplayText? = null
		val screen = state.screenState
		// With no screen state there is nothing to rebuild, and the original state is returned
		// unchanged.
		if (screen != null) {
		  mandate = formatter.format(screen.saveForFutureUse, checked)
		}
		if (screen != null && mandate != null) {
		  val resultIdentifier = screen.resultIdentifier
		  val bankName = screen.bankName
		  val last4 = screen.last4
		  val intentId = screen.intentId
		  val buttonText = screen.buttonText
		  val saveForFutureUse = screen.saveForFutureUse
		  val verifyWithMicrodeposits = screen.verifyWithMicrodeposits
		  // Copies every screen field and replaces only the mandate, then clears isProcessing. If
		  // the formatter returned null, the state keeps its old mandate and its isProcessing
		  // flag.
		  state = state.copy(
			isProcessing = false,
			screenState = BankFormState.ScreenState(
			  resultIdentifier, bankName, last4, intentId, buttonText, mandate, saveForFutureUse, verifyWithMicrodeposits
			)
		  )
		}
		return state
	  }
	  2 -> {
		val view = target as AddressSheetView
		val error = first as ResultMap?
		val address = second as SubmittedAddress?
		if (address != null) {
		  // Builds the submit payload as nested maps. When details is null, each address field in
		  // the inner map is null.
		  val map: AbstractMap<String, Any?> = EventMap()
		  map["name"] = address.name
		  val addressMap: AbstractMap<String, Any?> = EventMap()
		  val details = address.address
		  addressMap["city"] = details?.city
		  addressMap["country"] = details?.country
		  addressMap["line1"] = details?.line1
		  addressMap["line2"] = details?.line2
		  addressMap["postalCode"] = details?.postalCode
		  addressMap["state"] = details?.state
		  map["address"] = addressMap
		  map["phone"] = address.phone
		  val checkboxSelected = address.isCheckboxSelected
		  // A missing checkbox value is sent as false, so the key always holds a Boolean.
		  map["isCheckboxSelected"] = checkboxSelected ?: false
		  val context = view.themedContext
		  val dispatcher = EventDispatcherLookup(context.reactContext).dispatcher
		  // If no dispatcher is found for the view's React context, the submit event is dropped,
		  // but presented is still reset below.
		  if (dispatcher != null) {
			val eventType = AddressSheetEventType.OnSubmit
			val holder = dispatcher.owner.channelHolder
			// The event type is fixed to OnSubmit just above, so the channel method is always
			// topSubmitAction.
			val eventName = when (eventType) {
			  AddressSheetEventType.OnSubmit -> "topSubmitAction"
			  AddressSheetEventType.OnError -> "topErrorAction"
			}
			(holder.channel as MethodInvoker).invokeMethod(eventName, map, null)
		  }
		} else {
		  // With no address, only the error map is passed on, to the view's error handler.
		  view.onAddressError(error)
		}
		// Runs on both the submit path and the error path.
		view.presented = false
		return Unit
	  }
	  3 -> {
		val text = target as String
		val composer = first as UiComposer
		second as Int
		// The Int argument is only cast and otherwise unused; the text and composer go to the
		// renderer.
		TextContent.render(text, composer, RecomposeFlags.updateChangedFlags(1))
		return Unit
	  }
	  4 -> {
		val config = target as BrandSelectionConfig
		var selected = first as CardNetwork?
		val allChoices = second as List<Any?>
		val filter = config.cardBrandFilter
		val preferredBrands: Iterable<Any?> = config.preferredBrands
		// Keeps only the choices that the config's brand filter accepts.
		val accepted = ArrayList<Any?>()
		val iterator = allChoices.iterator()
		while (iterator.hasNext()) {
		  val choice = iterator.next()
		  if (filter.isAccepted(choice as CardNetwork)) {
			accepted.add(choice)
		  }
		}
		// When filtering leaves exactly one of several choices, that choice wins whatever the
		// current selection is. For example, choices [A, B] with only B accepted picks B.
		if (accepted.size == 1 && allChoices.size > 1) {
		  selected = accepted.single() as CardNetwork
		} else {
		  val unknown = CardNetwork.Unknown
		  // An Unknown selection is returned unchanged.
		  if (selected != unknown) {
			// A selection that is no longer among the choices is replaced by the first preferred
			// brand that is among them, or by Unknown. For example, preferred [X, Y] with choices
			// [Y, Z] gives Y. The preferred brands are checked against all choices, not only the
			// filtered ones.
			if (!allChoices.contains(selected)) {
			  var match: Any? = null
			  for (brand in preferredBrands) {
				if (allChoices.contains(brand as CardNetwork)) {
				  match = brand
				  break
				}
			  }
			  selected = match as CardNetwork?
			  if (selected == null) {
				selected = CardNetwork.Unknown
			  }
			  return selected
			}
			// Reached only when the current selection is among the choices; a null selection here
			// becomes Unknown.
			if (selected == null) {
			  selected = unknown
			}
		  }
		}
		return selected
	  }
	  else -> {
		val viewModel = target as CustomerSheetViewModel
		val mandate = first as DisplayText?
		val checked = second as Boolean
		viewModel.handleViewAction(CustomerSheetViewAction.UpdateMandateText(mandate, checked))
		return Unit
	  }
	}
  }
}
