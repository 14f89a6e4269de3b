package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class ReqPostHostNginxRenewedV1JsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReqPostHostNginxRenewedV1>() {
    /**
     * Branch numbers in fromJson are positions in this list; selectName returns the matched index,
     * or -1 for an unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host_id", "nginx_id")

    /**
     * Asks for the primitive long type, so host_id must be a JSON number; the trailing "hostId" is
     * used in error text, not as a JSON key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(), "hostId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nginxId")

    /**
     * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
     * closing paren.
     */
    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("ReqPostHostNginxRenewedV1").append(')') }

    public override fun fromJson(reader: JsonReader): ReqPostHostNginxRenewedV1 {
        var hostId: Long? = null
        var nginxId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hostId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostId",
                        "host_id", reader)

                1 -> nginxId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nginxId",
                        "nginx_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // An absent key throws missingProperty here, while an explicit null already threw
        // unexpectedNull in the loop; a repeated key keeps its last value.
        reader.endObject()
        return ReqPostHostNginxRenewedV1(
            hostId = hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
            nginxId = nginxId ?: throw Util.missingProperty("nginxId", "nginx_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ReqPostHostNginxRenewedV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_id")
        longAdapter.toJson(writer, value_.hostId)
        writer.name("nginx_id")
        stringAdapter.toJson(writer, value_.nginxId)
        writer.endObject()
    }
}
