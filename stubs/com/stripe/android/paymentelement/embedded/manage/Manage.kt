// Stand-in for the embedded manage screen: its view model, navigator and navigation actions.
package com.stripe.android.paymentelement.embedded.manage

import androidx.lifecycle.ViewModel
import java.util.function.Supplier

class g_2(val apply: (MutableList<String>) -> Unit) {
    class a_2 {
        object a_3 {
            // Goes back one screen.
            val a = g_2 { it.removeAt(it.lastIndex) }
        }
    }
}

class Navigator(vararg screens: String) {
    val screens = screens.toMutableList()
    fun a(action: g_2) = action.apply(screens)
}

class a_2(navigator: Navigator) : ViewModel() {
    val f = Supplier { navigator }
}
