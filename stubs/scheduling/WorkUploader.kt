// Stand-in for the event uploader and its store of events, each with the time it expires.
package scheduling

class WorkUploader(val eventStore: EventStore) {
    class EventStore(val expiries: MutableMap<String, Long>) {
        fun cleanUp() = expiries.values.removeIf { it <= System.currentTimeMillis() }
    }
}
