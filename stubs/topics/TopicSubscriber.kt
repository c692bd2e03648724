// Stand-in for the messaging topic subscriber: a store of pending topic operations and the sync that runs them.
package topics

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class TopicSubscriber(vararg operations: String) {
    class Store(operations: List<String>) {
        val pending = ConcurrentLinkedQueue(operations)
        fun nextOperation(): String? = pending.peek()
    }

    val store = Store(operations.toList())
    val done = mutableListOf<String>()
    val executor = Executors.newSingleThreadScheduledExecutor()
    var syncRunning = false

    fun scheduleSync(delaySeconds: Long) {
        synchronized(this) { syncRunning = true }
        executor.schedule({
            while (true) done += store.pending.poll() ?: break
            synchronized(this) { syncRunning = false }
        }, delaySeconds, TimeUnit.SECONDS)
    }
}
