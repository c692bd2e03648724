// Stand-in for the navigation graph's composable destination builder.
package u3

import t3.A_2
import t3.d_2

object q_2 {
    fun a(builder: A_2, route: String, arguments: List<d_2>?, deepLinks: List<Any>?, content: d0.d_2, defaults: Int) {
        builder.destinations += A_2.Destination(route, arguments.orEmpty(), content)
    }
}
