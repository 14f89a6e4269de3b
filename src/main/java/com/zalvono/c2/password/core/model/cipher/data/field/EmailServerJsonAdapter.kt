/*
 * Moshi adapter that reads and writes `EmailServer` as a JSON object with four string keys. It
 * passes every key through one String adapter qualified with `ConvertToNull`, and selects keys by
 * index from a fixed options table.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.model.moshi.ConvertToNull

class EmailServerJsonAdapter (
    moshi: Moshi,
) : JsonAdapter<EmailServer>() {
    /**
     * The order here sets the indices 0 to 3 that `selectName` returns below; reordering it would
     * swap fields.
     */
    private val options = JsonReader.Options.of("address", "username", "password", "port")
    /**
     * The "address" argument is only the field name Moshi puts in error messages; the same adapter
     * serves all four fields.
     */
    private val stringAtConvertToNullAdapter = moshi.adapter<String>(String::class.java, setOf(ConvertToNull()), "address")

    override fun fromJson(reader: JsonReader): EmailServer {
        // Keys missing from the JSON keep these empty defaults, which match the constructor
        // defaults of `EmailServer`.
        var address = ""
        var username = ""
        var password = ""
        var port = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the qualified adapter yields null, `unexpectedNull` builds an error naming
                // the field, and it is thrown.
                0 -> address = stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                1 -> username = stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> password = stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                3 -> port = stringAtConvertToNullAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped to keep the reader aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailServer(
            address = address,
            username = username,
            password = password,
            port = port,
        )
    }

    /**
     * Null is rejected rather than written. All four keys are always written, even when empty.
     */
    override fun toJson(writer: JsonWriter, value_: EmailServer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAtConvertToNullAdapter.toJson(writer, value_.address)
        writer.name("username")
        stringAtConvertToNullAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAtConvertToNullAdapter.toJson(writer, value_.password)
        writer.name("port")
        stringAtConvertToNullAdapter.toJson(writer, value_.port)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailServer)"
}
