// Stand-in for the embedded manage screen: its view model, navigator and navigation actions.
package com.stripe.android.paymentelement.embedded.manage

import androidx.lifecycle.ViewModel
import java.util.function.Supplier

class Navigator(vararg screens: String) {
    open class Action(val apply: (MutableList<String>) -> Unit) {
        // Goes back one screen.
        object Back : Action({ it.removeAt(it.lastIndex) })
    }

    val screens = screens.toMutableList()
    fun performAction(action: Action) = action.apply(screens)
}

class ManageViewModel(navigator: Navigator) : ViewModel() {
    val navigatorProvider = Supplier { navigator }
}
