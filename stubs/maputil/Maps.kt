// Stand-in for the map helper.
package maputil

object Maps {
    fun <K, V> of(key: K, value: V): Map<K, V> = mapOf(key to value)
}
