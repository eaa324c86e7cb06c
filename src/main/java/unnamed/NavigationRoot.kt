/*
 * Chooses the app's root from NavigationState: nothing while the auth state is unknown, the auth
 * screens in their own view model scope, onboarding, or the main tabbed navigation. The main part
 * keeps a saveable Navigation 3 back stack and a separate current tab; navigateTo() edits both,
 * and NavDisplay shows the stack's top with per-entry saved state and view models.
 */
package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import models.NavigationState
import org.koin.compose.koinInject
import participant.ParticipantScreen
import projectDetails.ProjectDetailsScreen
import usersSearch.UsersSearchScreen
import utils.SnackBarManager

/**
 * The tabs of AppNavigationBar: each starts a stack of its own.
 */
private val tabs = setOf(Route.Projects, Route.Search, Route.Notifications, Route.Profile)

/**
 * A tab replaces the stack and becomes the current route; any other route goes on top.
 */
fun navigateTo(rootBackStack: NavBackStack<NavKey>, currentRoute: MutableState<Route>, route: Route) {
    // Example: with [Projects, Details] on the stack, Search gives [Search] and marks Search
    // current; Details from there gives [Search, Details] and Search stays current.
    if (route in tabs) {
        rootBackStack.clear()
        currentRoute.value = route
    }
    rootBackStack.add(route)
}

@Composable
fun NavigationRoot(
    modifier: Modifier = Modifier,
    state: NavigationState,
    sendIntent: (NavigationIntent) -> Unit
) {
    when {
        // An empty Box while the session state is unknown.
        state.isAuthed == null -> Box(modifier)
        // The view model hears of a sign-in through GetIsAuthedUseCase and switches the root itself.
        state.isAuthed == false -> AuthScope { AuthNavigation(modifier = modifier, onAuth = {}) }
        // Only an explicit false opens onboarding; otherwise a signed-in user gets the main
        // navigation.
        state.isProfileFilled == false -> OnBoardingNavigation(modifier = modifier)
        else -> MainNavigation(modifier = modifier, sendIntent = sendIntent)
    }
}

/**
 * Holds the auth screens' view models, so that they outlive a configuration change but not the auth screens.
 */
private class AuthViewModelStoreOwner : ViewModel(), ViewModelStoreOwner {
    override val viewModelStore = ViewModelStore()

    /**
     * Runs when the enclosing store drops this owner, clearing the auth view models with it.
     */
    override fun onCleared() = viewModelStore.clear()
}

/**
 * Leaving the auth screens ends their view models and the message that they left unshown, so after a
 * sign-out the login screen comes back as on a first start.
 */
@Composable
private fun AuthScope(content: @Composable () -> Unit) {
    // Kept in the enclosing ViewModelStoreOwner, so the same owner comes back after recomposition
    // and, with its store emptied, after a sign-out.
    val owner = viewModel { AuthViewModelStoreOwner() }
    val snackBarManager = koinInject<SnackBarManager>()
    val activity = LocalActivity.current
    DisposableEffect(owner) {
        onDispose {
            // A configuration change also disposes this effect; skipping then keeps the view
            // models. With no activity the cleanup still runs.
            if (activity?.isChangingConfigurations != true) {
                owner.viewModelStore.clear()
                snackBarManager.currentMessage.value?.let { snackBarManager.messageShown(it.id) }
            }
        }
    }
    // viewModel() and koinViewModel() calls inside the auth screens now resolve against this
    // owner.
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner, content = content)
}

@Composable
private fun MainNavigation(modifier: Modifier, sendIntent: (NavigationIntent) -> Unit) {
    // Starts at Projects and survives configuration changes and process recreation through saved
    // state.
    val rootBackStack = rememberNavBackStack(
        SavedStateConfiguration {
            // Every route that the stack can hold is registered, or saving it fails.
            serializersModule = SerializersModule {
                polymorphic(NavKey::class) {
                    subclass(Route.Projects::class, Route.Projects.serializer())
                    subclass(Route.Projects.Create::class, Route.Projects.Create.serializer())
                    subclass(Route.Projects.Details::class, Route.Projects.Details.serializer())
                    subclass(Route.Search::class, Route.Search.serializer())
                    subclass(Route.Notifications::class, Route.Notifications.serializer())
                    subclass(Route.Profile::class, Route.Profile.serializer())
                    subclass(Route.Participant::class, Route.Participant.serializer())
                }
            }
        },
        Route.Projects
    )
    // Held apart from the stack, so popping entries does not change it.
    val currentRoute = remember { mutableStateOf<Route>(Route.Projects) }
    // Recreated only when the stack instance changes.
    val navigator = remember(rootBackStack) { RouteNavigator(rootBackStack, currentRoute) }
    // Pops the top entry; an empty stack is left alone.
    val onBack: () -> Unit = { rootBackStack.removeLastOrNull() }

    // The decorators give each entry its own saved UI state and ViewModelStore, so an entry's view
    // models end when it leaves the stack; unknown keys fall back to UnknownScreen.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = { AppNavigationBar(navigateTo = navigator, currentRoute = currentRoute.value) }
    ) { padding ->
        NavDisplay(
            backStack = rootBackStack,
            modifier = Modifier.padding(padding),
            entryDecorators = listOf(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            ),
            entryProvider = entryProvider(fallback = ::UnknownScreen) {
                entry<Route.Projects> { ProjectsScreen(navigateTo = navigator) }
                // Example for an edit: [Projects, Details(p), Create(p)] pops to [Projects,
                // Details(p)], then the top becomes Details(saved). A new project, Create(null),
                // just pops back.
                entry<Route.Projects.Create> { route ->
                    CreateProjectScreen(project = route.project, onSaved = { saved ->
                        onBack()
                        // An edit goes back to the project's screen, which then shows the project as saved.
                        if (route.project != null) rootBackStack[rootBackStack.lastIndex] = Route.Projects.Details(saved)
                    })
                }
                entry<Route.Projects.Details> { ProjectDetailsScreen(project = it.project, navigateTo = navigator, onBack = onBack) }
                entry<Route.Search> { UsersSearchScreen(navigateTo = navigator) }
                entry<Route.Notifications> { NotificationsScreen() }
                // Profile is the only screen handed sendIntent, passing its intents up to the
                // caller of NavigationRoot.
                entry<Route.Profile> { ProfileScreen(sendIntent = sendIntent) }
                entry<Route.Participant> { ParticipantScreen(userId = it.userId, onBack = onBack) }
            }
        )
    }
}
