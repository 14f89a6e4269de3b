/*
 * Converts SharedCiphers to and from a JSON object whose key shared holds a string-to-Boolean map,
 * with the map handled by a Moshi adapter. Because shared has no default, fromJson requires the
 * key to be present and non-null, and it skips every other key.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class SharedCiphersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharedCiphers>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shared")

    /**
     * Boolean uses javaObjectType because map values are boxed in the generic type.
     */
    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "shared")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SharedCiphers").append(')') }

    override fun fromJson(reader: JsonReader): SharedCiphers? {
        var shared: Map<String, Boolean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shared = mapOfStringBooleanAdapter.fromJson(reader)
                    // An explicit null fails here, while an absent key fails only after endObject,
                    // through missingProperty.
                    if (shared == null) {
                        throw Util.unexpectedNull("shared", "shared", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} leaves shared null, so missingProperty throws instead of an object
        // being built.
        return SharedCiphers(
            shared = shared ?: throw Util.missingProperty("shared", "shared", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SharedCiphers?) {
        // Null values throw, so callers that want null output wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shared")
        mapOfStringBooleanAdapter.toJson(writer, value_.shared)
        writer.endObject()
    }
}
