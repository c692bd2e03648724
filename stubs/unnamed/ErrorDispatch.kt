// Stand-in for the channel's error dispatch: the callback receives the failure.
package unnamed

object ErrorDispatch {
    fun dispatch(error: Throwable, apiName: String, callback: (Result<Unit>) -> Unit) = callback(Result.failure(error))
}
