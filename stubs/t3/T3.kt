// Stand-in for the navigation graph builder and its arguments.
package t3

import d0.d_2 as Content

class A_2 {
    class Destination(val route: String, val arguments: List<d_2>, val content: Content)
    val destinations = mutableListOf<Destination>()
}

class G_2(val name: String) {
    companion object {
        val e = G_2("string")
    }
}

class g_2 {
    class Builder {
        var a: G_2? = null
        var b = false
    }
    val a = Builder()
}

class f_2(val type: G_2, val nullable: Boolean)

class d_2(val name: String, val argument: f_2)
