// Stand-in for the navigation graph builder and its arguments.
package androidx.navigation

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Only lists destinations here, unlike androidx, which builds them into a NavGraph.
 */
class NavGraphBuilder {
    class Destination(val route: String, val arguments: List<NamedNavArgument>, val content: ComposableLambdaImpl)
    val destinations = mutableListOf<Destination>()
}

class NavType(val name: String) {
    companion object {
        val StringType = NavType("string")
    }
}

class NavArgumentBuilder {
    val builder = NavArgument.Builder()
}

class NavArgument(val type: NavType, val isNullable: Boolean) {
    class Builder {
        var type: NavType? = null
        var isNullable = false
    }
}

class NamedNavArgument(val name: String, val argument: NavArgument)
