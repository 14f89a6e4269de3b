/*
 * Converts CipherListResponse to and from a JSON object with the keys ciphers and
 * last_modified_at, using Moshi. Values go through a List<CipherModel> adapter and a primitive
 * long adapter, both fetched once from the Moshi instance. fromJson gathers them into nullable
 * locals and builds the response after endObject. toJson writes them back in the same key order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CipherListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CipherListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "last_modified_at")

    private val listOfCipherModelAdapter: JsonAdapter<kotlin.collections.List<CipherModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CipherModel::class.java),
            emptySet(), "ciphers")

    /**
     * This adapter is requested for the primitive long type, so a JSON null for last_modified_at
     * is rejected rather than read as null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "lastModifiedAt")

    /**
     * 40 = 21 prefix characters + 18 for CipherListResponse + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CipherListResponse").append(')') }

    override fun fromJson(reader: JsonReader): CipherListResponse {
        var ciphers: List<CipherModel>? = null
        var lastModifiedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped. When a key is duplicated, its last value
            // wins.
            when (reader.selectName(options)) {
                0 -> {
                    ciphers = listOfCipherModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ciphers",
                            "ciphers", reader)
                }
                1 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt",
                            "last_modified_at", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either field is absent from the object, this throws a missing-property error that
        // names both the Kotlin name and the JSON name.
        return CipherListResponse(
                ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherListResponse?) {
        // Null input throws instead of producing JSON null, so callers that need nulls must wrap
        // this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.endObject()
    }
}
