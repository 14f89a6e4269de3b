/*
 * Converts GetActiveSharedVaultCipherIDsV1Response to and from a JSON object whose only known key
 * is shared_ciphers. The list, and each SharedCipherIdModel inside it, is handled by an adapter
 * obtained from Moshi. fromJson skips any other key and fails if shared_ciphers is null or
 * missing; toJson writes only that key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GetActiveSharedVaultCipherIDsV1ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetActiveSharedVaultCipherIDsV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shared_ciphers")

    /**
     * Element parsing is delegated to whichever adapter Moshi provides for SharedCipherIdModel; an
     * empty JSON array gives an empty list, not an error.
     */
    private val listOfSharedCipherIdModelAdapter:
            JsonAdapter<List<SharedCipherIdModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SharedCipherIdModel::class.java),
                    emptySet(), "sharedCiphers")

    /**
     * Capacity 61 is 21 + 39 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("GetActiveSharedVaultCipherIDsV1Response")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): GetActiveSharedVaultCipherIDsV1Response? {
        var localSharedCiphers: List<SharedCipherIdModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here with unexpectedNull, while an absent key fails after the
                // loop with missingProperty, so the two cases produce different errors.
                0 -> localSharedCiphers =
                        listOfSharedCipherIdModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                                "sharedCiphers", "shared_ciphers", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        return GetActiveSharedVaultCipherIDsV1Response(
                sharedCiphers = localSharedCiphers ?: throw missingProperty("sharedCiphers",
                        "shared_ciphers", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GetActiveSharedVaultCipherIDsV1Response?) {
        // Throws rather than writing JSON null; wrap the adapter in nullSafe() to allow null
        // values.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shared_ciphers")
        listOfSharedCipherIdModelAdapter.toJson(writer, value_.sharedCiphers)
        writer.endObject()
    }
}
