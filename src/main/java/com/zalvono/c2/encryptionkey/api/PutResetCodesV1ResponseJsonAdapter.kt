/*
 * Reads and writes PutResetCodesV1Response as JSON through Moshi, mapping createdAt to created_at
 * and id to id. fromJson gathers both values into nullable locals, skips unknown keys, and builds
 * the response only once the object is closed. toJson emits both keys in order and refuses a null
 * value.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutResetCodesV1ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PutResetCodesV1Response>() {
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("PutResetCodesV1Response").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("created_at", "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    public override fun fromJson(reader: JsonReader): PutResetCodesV1Response {
        // The local is boxed and nullable so the loop can tell a key never seen from any real
        // number, including 0.
        var createdAt: Long? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here stops reading at once with unexpectedNull, before any later
                // keys are read.
                0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"x"} leaves createdAt null, so missingProperty names createdAt and
        // created_at.
        return PutResetCodesV1Response(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutResetCodesV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
