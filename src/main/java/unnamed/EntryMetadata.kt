/*
 * Returns the same stored metadata map for every route, whatever route is passed in.
 */
package unnamed

private class EntryMetadata(private val metadata: Map<String, Any>) : (Any) -> Map<String, Any> {
    override fun invoke(route: Any) = metadata
}
