// Stand-in for the bridge's writable maps.
package reactbridge

open class EventMap : LinkedHashMap<String, Any?>()

class ResultMap : EventMap()
