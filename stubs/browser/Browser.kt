// Stand-in for the in-app browser plugin's host API.
package browser

import android.content.Context
import android.util.Log

class BrowserMessages {
    interface Api

    companion object {
        fun wrapError(exception: Throwable) = arrayListOf<Any?>(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
        )
    }
}

class BrowserPlugin(val context: Context) : BrowserMessages.Api
