/*
 * Moshi adapter that maps the single base64 property of B64StringObject to the JSON key #base64.
 * fromJson scans the object, keeps the last #base64 string, skips other keys, and throws if the
 * value is null or the key is absent. toJson writes a one-key object and rejects null.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class B64StringObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<B64StringObject>() {
    private val options: JsonReader.Options = JsonReader.Options.of("#base64")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "base64")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("B64StringObject").append(')')
    }

    override fun fromJson(reader: JsonReader): B64StringObject {
        var base64: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Options holds a single name, so 0 is the only match and -1 covers every other
                // key.
                0 -> base64 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("base64", "#base64", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with base64 still null and throws a
        // missing-property error.
        return B64StringObject(
            base64 = base64 ?: throw Util.missingProperty("base64", "#base64", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: B64StringObject?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("#base64")
        stringAdapter.toJson(writer, value_.base64)
        writer.endObject()
    }
}
