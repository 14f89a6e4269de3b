/*
 * Moshi adapter that maps FileMeta to the JSON keys key, nonce, path and type. key and nonce are
 * nested objects read by the B64StringObject adapter from the same Moshi instance, so each must
 * look like {"#base64": ...}. path and type are plain strings that share one String adapter.
 * fromJson takes keys in any order and ignores unknown ones, then throws for any of the four still
 * unset once the object closes. toJson always writes all four in declaration order.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileMetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FileMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "nonce", "path", "type")

    private val b64StringObjectAdapter: JsonAdapter<B64StringObject> =
            moshi.adapter(B64StringObject::class.java, emptySet(), "key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "path")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("FileMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): FileMeta {
        var key: B64StringObject? = null
        var nonce: B64StringObject? = null
        var path: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = b64StringObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> nonce = b64StringObjectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce", "nonce", reader)
                2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in parameter order, so an object that lacks both key and path reports key
        // first.
        return FileMeta(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            nonce = nonce ?: throw Util.missingProperty("nonce", "nonce", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FileMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // The nested adapter writes each value as an object, for example "key":{"#base64":"..."}.
        b64StringObjectAdapter.toJson(writer, value_.key)
        writer.name("nonce")
        b64StringObjectAdapter.toJson(writer, value_.nonce)
        writer.name("path")
        stringAdapter.run {
            toJson(writer, value_.path)
        }
        writer.name("type")
        stringAdapter.run {
            toJson(writer, value_.type)
        }
        writer.endObject()
    }
}
