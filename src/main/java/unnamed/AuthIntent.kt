/*
 * Intents for the auth flow; SetToken carries no data.
 */
package unnamed

sealed interface AuthIntent {
    object SetToken : AuthIntent
}
