/*
 * Maps any route to its toString result, so routes that print the same text share one key.
 */
package unnamed

private object EntryContentKey : (Any) -> Any {
    override fun invoke(route: Any) = route.toString()
}
