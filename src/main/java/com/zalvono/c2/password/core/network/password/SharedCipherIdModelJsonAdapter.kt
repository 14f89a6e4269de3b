/*
 * Converts SharedCipherIdModel to and from JSON objects, using one String adapter and one Boolean
 * adapter. fromJson reads keys in any order and keeps each value in a nullable local. It skips
 * unknown keys and builds the model only after the object closes. toJson writes "id" and then
 * "is_shared_by_current_user".
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SharedCipherIdModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharedCipherIdModel>() {
    /**
     * The position of each key is the index that selectName returns: 0 maps to id and 1 maps to
     * the boolean flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "is_shared_by_current_user")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    /**
     * The Boolean adapter returns a nullable Boolean, so a JSON null is caught by the elvis below
     * rather than unboxed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSharedByCurrentUser")
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("SharedCipherIdModel").append(')')
        }

    override fun fromJson(reader: JsonReader): SharedCipherIdModel {
        var id: String? = null
        var isSharedByCurrentUser: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // A literal null for the flag is rejected at once, even though the key itself was
                // present.
                1 -> isSharedByCurrentUser = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isSharedByCurrentUser",
                        "is_shared_by_current_user", reader)
                -1 -> {
                    // Unmatched keys return -1, and their values are discarded so the loop can
                    // move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields have no default, so a key missing from the input fails here with
        // missingProperty, naming both the Kotlin and the JSON name.
        return SharedCipherIdModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isSharedByCurrentUser = isSharedByCurrentUser ?:
                    throw Util.missingProperty("isSharedByCurrentUser",
                    "is_shared_by_current_user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SharedCipherIdModel?) {
        // A null value is refused here, so callers that need to write null must wrap this adapter
        // in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_shared_by_current_user")
        booleanAdapter.toJson(writer, value_.isSharedByCurrentUser)
        writer.endObject()
    }
}
