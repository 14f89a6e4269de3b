/*
 * Reads and writes DeleteCipherTagsV1Body as a single-key JSON object, requiring the ids list in
 * both directions and ignoring unknown keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteCipherTagsV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteCipherTagsV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ids"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet<Annotation>(), "ids"
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("DeleteCipherTagsV1Body")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteCipherTagsV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only 0 (ids) or -1 for an unrecognized name can come back; a repeated ids key
            // replaces the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "ids", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no ids key, such as {}, fails here with missingProperty after the closing
        // brace has been consumed.
        return DeleteCipherTagsV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCipherTagsV1Body?) {
        // This adapter cannot write a null value; nullSafe() is needed for nullable slots.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
