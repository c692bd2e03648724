// Stand-in for the Flutter engine's channels: the host calls the handlers and hands in the reply sink.
package flutterbridge

interface MessageChannel {
    interface MessageHandler<T> { fun onMessage(message: T, reply: ReplySink) }
    interface Reply<T> { fun reply(result: T) }
}

fun interface ReplySink { fun reply(list: List<Any?>) }

class MethodInvoker {
    val calls = mutableListOf<Pair<String, Any?>>()
    fun invokeMethod(method: String, arguments: Any?, callback: Any?) { calls += method to arguments }
}
