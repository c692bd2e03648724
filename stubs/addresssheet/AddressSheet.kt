// Stand-in for the address sheet view and its event types.
package addresssheet

import reactbridge.ResultMap
import reactevents.ReactContext

enum class AddressSheetEventType { OnSubmit, OnError }

class AddressSheetView(val themedContext: ThemedContext) {
    class ThemedContext(val reactContext: ReactContext)
    var presented = true
    var error: ResultMap? = null
    fun onAddressError(error: ResultMap?) { this.error = error }
}
