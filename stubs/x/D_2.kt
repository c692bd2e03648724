// Stand-in for the navigation controller: keeps what it is handed.
package x

class D_2(val parent: Any?) {
    val handed = mutableListOf<Any?>()
}
