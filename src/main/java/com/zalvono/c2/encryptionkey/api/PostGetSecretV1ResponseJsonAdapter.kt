/*
 * Reads and writes PostGetSecretV1Response as a JSON object with one required secret key, using a
 * string adapter from Moshi for the value. fromJson ignores unknown keys, and if secret appears
 * more than once, the last value is kept.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostGetSecretV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostGetSecretV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "secret")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PostGetSecretV1Response").append(')')
    }

    override fun fromJson(reader: JsonReader): PostGetSecretV1Response {
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for secret raises unexpectedNull right away, naming both the
                // property and the JSON key.
                0 -> secret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing secret key leaves the local null, so missingProperty is thrown and no partial
        // object is built.
        return PostGetSecretV1Response(
            secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostGetSecretV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // secret is non-null, so it is always written and the object round-trips through fromJson.
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.endObject()
    }
}
