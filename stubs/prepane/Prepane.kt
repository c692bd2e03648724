// Stand-in for the bank-connection prepane screen: its state, view model and selection handler.
package prepane

import analytics.EventTracker
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PrepaneState(val isCancel: Boolean)

enum class Pane { PARTNER_AUTH, INSTITUTION_PICKER }

class PrepaneViewModel(val args: Args) : ViewModel() {
    class Args(val pane: Pane)
    val eventTracker = EventTracker()
    var closed = false
    var navigatedTo: Pane? = null
}

// The coroutine body that hands the choice to the view model: cancel closes the pane, the other
// goes back to pick another bank.
class HandlePrepaneSelection(
    private val vm: PrepaneViewModel,
    private val state: PrepaneState,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.isCancel) vm.closed = true else vm.navigatedTo = Pane.INSTITUTION_PICKER
    }
}
