/*
 * Converts MoveSourceVaultModel to and from JSON through Moshi, using field adapters fetched once
 * at construction. fromJson matches each key by index against the options table, holds the values
 * in local variables and builds the model after the object closes. Unknown keys are skipped.
 * toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoveSourceVaultModelJsonAdapter(moshi: Moshi) : JsonAdapter<MoveSourceVaultModel>()
{

    /**
     * Each name's position is the index selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id_hashes", "cipher_ids", "cipher_last_modified_at_list", "vault_id")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "cipherIdHashes")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cipherIds")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
            "cipherLastModifiedAtList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vaultId")

    /**
     * 42 is the exact length of the result: 21 characters for the prefix, 20 for the model name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("MoveSourceVaultModel").append(')') }

    override fun fromJson(reader: JsonReader): MoveSourceVaultModel {
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var vaultId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName( options)) {
                0 -> cipherIdHashes = nullableListOfStringAdapter.fromJson(reader)
                // An explicit null fails here at once, while an absent cipher_ids key only fails
                // after the object closes.
                1 -> cipherIds = listOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cipherIds", "cipher_ids", reader)
                2 -> cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                3 -> vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
                        "vault_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only now, so {"vault_id":"v"} reads through but throws
        // missingProperty for cipherIds here. Absent optional fields stay null, as the defaults
        // would.
        return MoveSourceVaultModel(
                cipherIdHashes = cipherIdHashes,
                cipherIds = cipherIds ?: throw Util.missingProperty("cipherIds", "cipher_ids", reader),
                cipherLastModifiedAtList = cipherLastModifiedAtList,
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: MoveSourceVaultModel?) {
        // Null models are rejected, and callers must wrap the adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id_hashes")
        nullableListOfStringAdapter.toJson(writer, value.cipherIdHashes)
        writer.name("cipher_ids")
        listOfStringAdapter.toJson(writer, value.cipherIds)
        writer.name("cipher_last_modified_at_list")
        nullableListOfLongAdapter.toJson(writer, value.cipherLastModifiedAtList)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value.vaultId)
        writer.endObject()
    }
}
