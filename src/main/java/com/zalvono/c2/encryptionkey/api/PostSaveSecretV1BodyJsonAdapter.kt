/*
 * Converts save-secret request bodies between JSON and PostSaveSecretV1Body with Moshi's streaming
 * API. Reading accepts only the "secret" key, skips other keys, and fails if "secret" is null or
 * missing; writing emits that one key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [PostSaveSecretV1Body]; the secret is required and non-null.
 */
internal class PostSaveSecretV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostSaveSecretV1Body>() {
    /**
     * There is a single name, so selectName gives 0 for "secret" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("secret")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "secret")

    override fun toString(): String = "GeneratedJsonAdapter(PostSaveSecretV1Body)"

    override fun fromJson(reader: JsonReader): PostSaveSecretV1Body {
        // Stays null until "secret" is read, which lets the check after endObject report a missing
        // key; a repeated key keeps the last value.
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret",
                        "secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostSaveSecretV1Body(
                secret = secret ?: throw Util.missingProperty("secret", "secret", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PostSaveSecretV1Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value.secret)
        writer.endObject()
    }
}
