/*
 * Converts CipherId2HistoryModel to and from a JSON object with the keys cipher_id and history,
 * using Moshi. fromJson matches each key against options by index and hands its value to a String
 * adapter or a List<TenantVaultCipherHistoryModel> adapter, both fetched from Moshi at
 * construction. It builds the model only after endObject, once both values are known. toJson
 * writes the two keys in a fixed order through the same adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CipherId2HistoryModelJsonAdapter(moshi: Moshi) : JsonAdapter<CipherId2HistoryModel>() {
    /**
     * selectName returns indexes in this order, 0 for cipher_id and 1 for history, so reordering
     * these names means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id", "history")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cipherId")

    private val listOfTenantVaultCipherHistoryModelAdapter: JsonAdapter<kotlin.collections.List<TenantVaultCipherHistoryModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TenantVaultCipherHistoryModel::class.java),
            emptySet(), "history")

    /**
     * The capacity 43 is the exact length: 21 characters of prefix, 21 for the model name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("CipherId2HistoryModel").append(')') }

    override fun fromJson(reader: JsonReader): CipherId2HistoryModel {
        var cipherId: String? = null
        var history: kotlin.collections.List<TenantVaultCipherHistoryModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for either
            // key throws at once. Unknown keys give -1 and are skipped together with their value.
            when (reader.selectName(options)) {
                0 -> {
                    cipherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherId",
                            "cipher_id", reader)
                }
                1 -> {
                    history =
                            listOfTenantVaultCipherHistoryModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("history",
                        "history", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here with a missing-property error, which is kept apart
        // from the unexpected-null error raised inside the loop.
        return CipherId2HistoryModel(
                cipherId = cipherId ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
                history = history ?: throw Util.missingProperty("history", "history", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherId2HistoryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id")
        stringAdapter.toJson(writer, value_.cipherId)
        writer.name("history")
        listOfTenantVaultCipherHistoryModelAdapter.toJson(writer, value_.history)
        writer.endObject()
    }
}
