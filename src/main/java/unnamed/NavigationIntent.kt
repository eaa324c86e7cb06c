/*
 * Closed set of two singleton intents, so a when over it needs no else branch.
 */
package unnamed

sealed interface NavigationIntent {
    object Logout : NavigationIntent

    object DeleteAccount : NavigationIntent
}
