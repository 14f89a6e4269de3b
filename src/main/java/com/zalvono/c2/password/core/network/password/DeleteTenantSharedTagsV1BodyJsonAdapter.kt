/*
 * Maps DeleteTenantSharedTagsV1Body to and from a JSON object whose only recognized key is "ids",
 * a string array. The options table routes that key to a moshi-supplied list adapter. Any other
 * key is skipped, and both null and absent ids are rejected.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteTenantSharedTagsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantSharedTagsV1Body>() {
    /**
     * Index 0 of this table is the only match that fromJson acts on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    /**
     * The buffer holds 50 characters exactly: 21 for "GeneratedJsonAdapter(", 28 for the type name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("DeleteTenantSharedTagsV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteTenantSharedTagsV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected at once. With duplicate "ids" keys, the final
                    // one is kept.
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
        // Reaching here with ids null means the key was absent, for example {}. That case throws
        // missingProperty, while [] yields an empty list.
        return DeleteTenantSharedTagsV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTenantSharedTagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
