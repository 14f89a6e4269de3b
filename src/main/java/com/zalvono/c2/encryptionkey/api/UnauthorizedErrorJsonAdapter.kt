/*
 * Converts UnauthorizedError to and from a JSON object with a single optional message key.
 * fromJson records in a mask whether message was present and then picks either the public
 * constructor or a cached defaults constructor. toJson always writes the message name.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnauthorizedErrorJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.zalvono.c2.encryptionkey.api.UnauthorizedError>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("message")
    /**
     * Nullable adapter, so a JSON null message is accepted and stored as null.
     */
    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "message")

    /**
     * Holds the defaults constructor after its first reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<com.zalvono.c2.encryptionkey.api.UnauthorizedError>? = null

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the class name and one parenthesis.
     */
    override fun toString(): kotlin.String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UnauthorizedError").append(')')
    }

    @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.zalvono.c2.encryptionkey.api.UnauthorizedError {
        var message: kotlin.String? = null
        // Bit 0 stands for message; while it is set, the constructor uses the default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0: -1 and 0xfffffffe gives 0xfffffffe (-2), which matches the
                    // test below.
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are provided.
            return UnauthorizedError(
                    message = message
            )
        }
        // Reached only when message was absent; with bit 0 set, the constructor uses the declared
        // default null, so the result equals that of an explicit JSON null.
        return (this.constructorRef ?: com.zalvono.c2.encryptionkey.api.UnauthorizedError::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
        .newInstance(
                message,
                mask,
                /* DefaultConstructorMarker */ null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.zalvono.c2.encryptionkey.api.UnauthorizedError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
