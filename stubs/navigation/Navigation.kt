// Stand-in for the payment sheet's screens and its navigation back stack.
package navigation

import cvc.CvcRecollectionInteractor

sealed class SheetScreen {
    class CvcRecollection(val interactor: CvcRecollectionInteractor) : SheetScreen()
}

class NavigationHandler {
    val backStack = mutableListOf<SheetScreen>()
    fun transitionTo(screen: SheetScreen) { backStack += screen }
}
