/*
 * Reads and writes VaultCreatedResponse as a JSON object whose only recognised key is id, a
 * required string. fromJson keeps the last id it sees and skips any other key along with its
 * value. It builds the response only after the object closes. toJson writes exactly that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VaultCreatedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VaultCreatedResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(VaultCreatedResponse)"

    /**
     * For a payload with "id": "a" and "extra": 3 the result has id a and extra is skipped; "id":
     * null throws unexpectedNull while reading, and an empty object throws missingProperty after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): VaultCreatedResponse {
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VaultCreatedResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * A null value throws instead of emitting JSON null; wrap this adapter with nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value: VaultCreatedResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
