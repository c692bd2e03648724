// Stand-in for the navigation host state: the back-stack route and the controllers registered for routes.
package f0

import x.D_2

class v_2(val navigationState: State?) {
    val lock = Any()

    class State(val backStackRoute: String?, val initialAnimation: Any?) {
        var navController: D_2? = null
        val registry = Registry()
        fun deliver(p1: Any?, animation: Any?, route: String, controller: D_2) = controller.handed.add(p1)
    }

    class Registry {
        val controllers = mutableMapOf<String, D_2>()
        fun register(route: String, controller: D_2) { controllers[route] = controller }
    }
}
