/*
 * Wraps a list serializer so that lists go to JSON text and back through the default Json
 * instance.
 */
package local.database.utils.converters

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

// Base converter for List<T> to String using kotlinx.serialization
internal class BaseListConverter<T>(private val serializer: KSerializer<List<T>>) {
    fun fromList(value: List<T>): String {
        return Json.encodeToString(serializer, value)
    }

    /**
     * Throws on text that is not a JSON array of the element type, instead of returning an empty
     * list.
     */
    fun toList(value: String): List<T> {
        return Json.decodeFromString(serializer, value)
    }
}
