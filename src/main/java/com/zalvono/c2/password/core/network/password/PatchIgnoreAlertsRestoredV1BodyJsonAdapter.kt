/*
 * Converts PatchIgnoreAlertsRestoredV1Body to and from a JSON object whose only known key is
 * "ignores", a required array. The array itself goes through a list adapter that Moshi supplies
 * for List<PatchIgnoreAlertModel>. fromJson matches names against a prebuilt options table and
 * skips every other name and its value. It throws if "ignores" is missing or JSON null. toJson
 * rejects a null body and writes the list back under the same key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PatchIgnoreAlertsRestoredV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PatchIgnoreAlertsRestoredV1Body>() {
    /**
     * Position 0 is "ignores", so selectName returns 0 for that key and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ignores")

    private val listOfPatchIgnoreAlertModelAdapter: JsonAdapter<List<PatchIgnoreAlertModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PatchIgnoreAlertModel::class.java), emptySet(), "ignores")

    /**
     * The capacity 53 is 21 characters of prefix, 31 of the type name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PatchIgnoreAlertsRestoredV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PatchIgnoreAlertsRestoredV1Body {
        var ignores: List<PatchIgnoreAlertModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of being stored. If the key repeats, the
                    // last value read wins.
                    ignores = listOfPatchIgnoreAlertModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ignores", "ignores", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result reaches the constructor only when the key was seen with a non-null array. For
        // {} the elvis branch throws missingProperty.
        return PatchIgnoreAlertsRestoredV1Body(
            ignores = ignores ?: throw Util.missingProperty("ignores", "ignores", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PatchIgnoreAlertsRestoredV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ignores")
        listOfPatchIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
        writer.endObject()
    }
}
