package utils

/**
 * The app's log, also handed to Ktor's logging plugin.
 */
object Logger : io.ktor.client.plugins.logging.Logger {
    /**
     * Every message, including Ktor's, goes to standard output.
     */
    override fun log(message: String) = println(message)
}
