/*
 * Binds a root back stack and a mutable current-route state once, so each call passes only a route
 * on to navigateTo together with both.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

internal class RouteNavigator(
    private val rootBackStack: NavBackStack<NavKey>,
    private val currentRoute: MutableState<Route>
) : (Route) -> Unit {
    override fun invoke(route: Route) = navigateTo(rootBackStack, currentRoute, route)
}
