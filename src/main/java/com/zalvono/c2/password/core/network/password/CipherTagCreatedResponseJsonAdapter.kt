/*
 * Reads and writes CipherTagCreatedResponse as a JSON object holding one id string. Other keys are
 * skipped, a repeated id keeps its last value, and a null or absent id throws.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CipherTagCreatedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherTagCreatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CipherTagCreatedResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CipherTagCreatedResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
                // Index 0 is the only option, id, and an explicit JSON null throws rather than
                // storing null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return CipherTagCreatedResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Throws on a null value, so callers writing nullable values wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: CipherTagCreatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
