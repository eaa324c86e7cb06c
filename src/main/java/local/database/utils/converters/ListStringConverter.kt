/*
 * Gives Room a pair of type converters that store a List<String> column as a JSON array string and
 * read it back.
 */
package local.database.utils.converters

import androidx.room.TypeConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ListStringConverter {
    /**
     * Built once per converter instance and used in both directions.
     */
    private val stringListSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())
    @TypeConverter
    fun fromStringList(value: List<String>): String {
        return Json.encodeToString(stringListSerializer, value)
    }

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // Malformed JSON throws here instead of returning an empty list.
        return Json.decodeFromString(stringListSerializer, value)
    }
}
