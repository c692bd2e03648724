// Stand-in for the UI state holder: j0_2.a keeps the value it is handed.
package V

class k0_2(val e: Any?)

class j0_2 {
    val a = Holder()

    class Holder {
        var value: Any? = null
        fun a(value: Any?) { this.value = value }
    }
}
