/*
 * Always throws IllegalStateException naming the route; the Nothing return type lets it end any
 * expression branch.
 */
package unnamed

internal fun UnknownScreen(route: Any): Nothing = error("Unknown screen $route")
