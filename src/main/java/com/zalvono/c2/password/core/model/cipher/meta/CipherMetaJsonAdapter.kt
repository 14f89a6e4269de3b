/*
 * Reads and writes CipherMeta as a JSON object whose only recognized key is "favorite", handing
 * the boolean value itself to an adapter obtained from Moshi. Parsing accepts the key in any
 * position and ignores everything else.
 */
package com.zalvono.c2.password.core.model.cipher.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CipherMetaJsonAdapter(moshi: Moshi) : JsonAdapter<CipherMeta>() {
    /**
     * selectName returns 0 for "favorite" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("favorite")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "favorite")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("CipherMeta").append(')') }

    override fun fromJson(reader: JsonReader): CipherMeta {
        // Stays null when the key is absent or holds JSON null, because the property is nullable
        // and no missing-property check is made.
        var favorite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> favorite = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values are both skipped, so extra fields never fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CipherMeta(
                favorite = favorite,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherMeta?) {
        if (value_ == null) {
            // Null values are rejected here, so nullable callers must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favorite")
        nullableBooleanAdapter.toJson(writer, value_.favorite)
        writer.endObject()
    }
}
