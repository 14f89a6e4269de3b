/*
 * Converts between a JSON object with the keys host_id and created and RespCertDeletedV1, using
 * Moshi's streaming reader and writer. fromJson accepts the keys in any order and decodes each one
 * through the shared primitive long adapter into a local slot. It builds the object only after
 * endObject, once both slots are filled. toJson always writes the two keys in the same order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespCertDeletedV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespCertDeletedV1>() {
    /**
     * The position of each name here is the index selectName returns, so host_id is 0 and created
     * is 1; the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host_id",
            "created")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "hostId")

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("RespCertDeletedV1")
            append(')')
        }

    public override fun fromJson(reader: JsonReader): RespCertDeletedV1 {
        var hostId: Long? = null
        var created: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once because hostId is non-null, and a repeated key simply
                // overwrites the earlier value.
                0 -> hostId = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hostId", "host_id", reader)
                1 -> created = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("created", "created", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed, and
        // hostId is checked before created.
        return RespCertDeletedV1(hostId ?: throw Util.missingProperty("hostId", "host_id",
                reader), created ?: throw Util.missingProperty("created", "created", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: RespCertDeletedV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_id")
        longAdapter.toJson(writer, value_.hostId)
        writer.name("created")
        longAdapter.toJson(writer, value_.created)
        writer.endObject()
    }
}
