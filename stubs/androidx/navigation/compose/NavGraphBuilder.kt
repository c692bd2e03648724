// Stand-in for the navigation graph's composable destination builder.
package androidx.navigation.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder

/**
 * deepLinks is ignored here; androidx adds them to the destination.
 */
fun NavGraphBuilder.composable(route: String, arguments: List<NamedNavArgument>?, deepLinks: List<Any>?, content: ComposableLambdaImpl) {
    destinations += NavGraphBuilder.Destination(route, arguments.orEmpty(), content)
}
