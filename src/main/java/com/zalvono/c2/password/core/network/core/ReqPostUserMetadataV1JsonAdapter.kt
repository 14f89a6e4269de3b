/*
 * Converts ReqPostUserMetadataV1 to and from a JSON object with a single "metadata" key, and hands
 * the value itself to Moshi's adapter for Any. fromJson walks every key, keeps the metadata value
 * and skips the others, and builds the object only after the closing brace. toJson writes that one
 * key back.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ReqPostUserMetadataV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqPostUserMetadataV1>() {
    /**
     * selectName returns a matched name's position in this list, so branch 0 below means
     * "metadata" and -1 means an unknown key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata")

    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "metadata")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ReqPostUserMetadataV1 {
        var metadata: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected here at once. A missing key is caught only after
                    // endObject. If the key repeats, its last value is kept.
                    metadata = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                            "metadata", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReqPostUserMetadataV1(
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReqPostUserMetadataV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("metadata")
        anyAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReqPostUserMetadataV1)"
}
