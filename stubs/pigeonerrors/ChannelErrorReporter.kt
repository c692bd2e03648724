// Stand-in for the channel's error reporter: the callback receives the failure.
package pigeonerrors

import unnamed.ErrorDispatch
import webview.WebViewError

object ChannelErrorReporter {
    fun report(code: String, message: String, details: Any?, apiName: String, callback: (Result<Unit>) -> Unit) =
        ErrorDispatch.dispatch(WebViewError(code, message, details), apiName, callback)
}
