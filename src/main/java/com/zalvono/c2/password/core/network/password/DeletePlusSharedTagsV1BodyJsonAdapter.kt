/*
 * Converts DeletePlusSharedTagsV1Body to and from a JSON object with one required key, "ids",
 * holding a string array. fromJson matches keys against the options table and passes the value to
 * a list adapter resolved once from moshi. toJson writes the same key back through that adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeletePlusSharedTagsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeletePlusSharedTagsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    /**
     * Capacity 48 is the exact length: 21 characters for "GeneratedJsonAdapter(", 26 for the type
     * name and 1 for ")".
     */
    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("DeletePlusSharedTagsV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): DeletePlusSharedTagsV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here rather than counting as absent. A repeated
                    // "ids" key overwrites the earlier value, so the last one wins.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ids", "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Still null only if the key never appeared, as in {}. An empty array [] passes and gives
        // an empty list.
        return DeletePlusSharedTagsV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeletePlusSharedTagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
