/*
 * Bottom navigation bar with four fixed destinations. Each item is selected when the current Route
 * has its type, and tapping an item passes that destination to navigateTo. The bar is transparent
 * so the glass effect modifier supplies its appearance.
 */
package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.ViewList
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import defaults.AppNavigationBarDefaults
import modifiers.cheapGlassEffect

/**
 * Stateless: the caller owns currentRoute and performs the navigation, so tapping an item changes
 * nothing here until the caller passes a new route.
 */
@Composable
fun AppNavigationBar(
    modifier: Modifier = Modifier, navigateTo: (Route) -> Unit, currentRoute: Route
) {
    // The container is transparent so cheapGlassEffect shows through, and the default window
    // insets keep items clear of system bars.
    NavigationBar(
        modifier = modifier
            .height(AppNavigationBarDefaults.Height)
            .cheapGlassEffect(),
        containerColor = Color.Transparent,
        windowInsets = NavigationBarDefaults.windowInsets,
    ) {
        NavigationBarItem(
            selected = currentRoute is Route.Projects,
            onClick = remember(navigateTo) { { navigateTo(Route.Projects) } },
            icon = { Icon(Icons.Rounded.ViewList, null) },
            label = { Text("Projects") },
        )
        NavigationBarItem(
            selected = currentRoute is Route.Search,
            onClick = remember(navigateTo) { { navigateTo(Route.Search) } },
            icon = { Icon(Icons.Rounded.Search, null) },
            label = { Text("Search") },
        )
        NavigationBarItem(
            selected = currentRoute is Route.Notifications,
            onClick = remember(navigateTo) { { navigateTo(Route.Notifications) } },
            icon = { BadgedBox({ Badge { Text("17") } }) { Icon(Icons.Rounded.Notifications, null) } },
            label = { Text("Notifications") },
        )
        NavigationBarItem(
            selected = currentRoute is Route.Profile,
            onClick = remember(navigateTo) { { navigateTo(Route.Profile) } },
            icon = { Icon(Icons.Rounded.Person, null) },
            label = { Text("Profile") },
        )
    }
}
