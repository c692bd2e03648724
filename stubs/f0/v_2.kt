// Stand-in for the navigation host state: the back-stack route and the controllers registered for routes.
package f0

import x.D_2

class v_2(val i: State?) {
    val g = Any()

    class State(val b: String?, val d: Any?) {
        var c: D_2? = null
        val f = Registry()
        fun c(p1: Any?, animation: Any?, route: String, controller: D_2) = controller.handed.add(p1)
    }

    class Registry {
        val controllers = mutableMapOf<String, D_2>()
        fun m(route: String, controller: D_2) { controllers[route] = controller }
    }
}
