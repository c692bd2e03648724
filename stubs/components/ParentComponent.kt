// Stand-in for the dependency-injection component that builds view models holding a given state.
package components

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ParentComponent {
    fun viewModelBuilder() = Builder()

    class Builder {
        fun <S> create(initialState: S) = StateViewModel(initialState)
    }

    class StateViewModel<S>(initialState: S) : ViewModel() {
        val stateFlow = MutableStateFlow(initialState)
    }
}
