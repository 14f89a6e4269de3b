/*
 * Reads and writes PostGetSecretV1Body as a JSON object with one required token key, delegating
 * the string itself to an adapter obtained from Moshi. fromJson skips unknown keys, and if token
 * appears more than once, the last value wins.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostGetSecretV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostGetSecretV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostGetSecretV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostGetSecretV1Body {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull instead of being stored.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was never seen, token is still null and missingProperty is thrown, so an
        // empty object is rejected.
        return PostGetSecretV1Body(
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostGetSecretV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // token is non-null, so the key is always written and the output is accepted by fromJson.
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
