/*
 * Reads and writes VaultCipherHistoryListResponse as a JSON object whose only recognized key is
 * history. fromJson skips any other key, fails if history is null or absent, and hands the array
 * to a list adapter built from the Moshi instance; toJson writes that single key back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VaultCipherHistoryListResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<VaultCipherHistoryListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("history")

    /**
     * The parameterized List<VaultCipherHistoryModel> type has Moshi supply an adapter that
     * decodes the array element by element as VaultCipherHistoryModel.
     */
    private val listOfVaultCipherHistoryModelAdapter:
            JsonAdapter<List<VaultCipherHistoryModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
                VaultCipherHistoryModel::class.java), emptySet(), "history")

    override fun fromJson(reader: JsonReader): VaultCipherHistoryListResponse {
        var history: List<VaultCipherHistoryModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null is rejected
                // here.
                0 -> history = listOfVaultCipherHistoryModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("history", "history", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} reaches this point with history still null and throws missingProperty.
        return VaultCipherHistoryListResponse(
            history = history ?: throw Util.missingProperty("history", "history",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultCipherHistoryListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history")
        listOfVaultCipherHistoryModelAdapter.toJson(writer, value_.history)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("VaultCipherHistoryListResponse").append(')')
    }
}
