/*
 * Reads and writes CipherIDsListResponse as a JSON object with the single required key cipher_ids.
 * The array itself is handled by a List<String> adapter obtained from Moshi, and unknown keys are
 * skipped when reading.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CipherIDsListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CipherIDsListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cipher_ids",
        )

    /**
     * Built from a parameterized List<String> type so that Moshi resolves an adapter for string
     * elements rather than for a raw list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "cipherIds"
    )

    /**
     * Capacity 43 equals the exact length: 21 for the prefix, 21 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("CipherIDsListResponse").append(')') }

    override fun fromJson(reader: JsonReader): CipherIDsListResponse {
        var cipherIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null array is rejected here. If cipher_ids appears more than once, the
                    // last array wins.
                    cipherIds = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cipherIds", "cipher_ids", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a cipher_ids key the local stays null and a missing-property error is thrown. An
        // empty array still yields a response with an empty list.
        return CipherIDsListResponse(
            cipherIds = cipherIds ?: throw Util.missingProperty("cipherIds", "cipher_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherIDsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_ids")
        listOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.endObject()
    }
}
