/*
 * Reads and writes VaultCipherIDsModel as a JSON object with the keys cipher_ids and vault_id.
 * fromJson collects both values into nullable locals while it scans and builds the model once the
 * object ends. toJson always writes both keys, cipher_ids first.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VaultCipherIDsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultCipherIDsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_ids", "vault_id")

    /**
     * The adapter is requested through a parameterized List<String> type because a plain List
     * class would lose the element type. It reads a JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cipherIds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vaultId")

    /**
     * The capacity 41 equals 21 prefix characters, plus 19 for the type name, plus the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("VaultCipherIDsModel").append(')') }

    public override fun fromJson(reader: JsonReader): VaultCipherIDsModel {
        reader.beginObject()
        var cipherIds: List<String>? = null
        var vaultId: String? = null
        while (reader.hasNext()) {
            // Index 0 is cipher_ids and index 1 is vault_id, following the order in options. A
            // null for either key fails immediately, while an unknown key is skipped together with
            // its value.
            when (reader.selectName(options)) {
                0 -> cipherIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cipherIds", "cipher_ids", reader)
                1 -> vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
                        "vault_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key fails here. An empty array [] is still accepted and gives an empty
        // cipherIds list.
        return VaultCipherIDsModel(
            cipherIds = cipherIds ?: throw Util.missingProperty("cipherIds", "cipher_ids", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VaultCipherIDsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_ids")
        listOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
