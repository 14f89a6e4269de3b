/*
 * Converts VaultIdSharedCipherIdModel to and from a JSON object with the shared_ciphers and
 * vault_id keys. fromJson walks the object's keys, delegates each value to a nested adapter chosen
 * by the key's index in options, and builds the model once the object ends. Both fields are
 * required, so the constructor is called directly with no default mask. toJson writes the same two
 * keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VaultIdSharedCipherIdModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaultIdSharedCipherIdModel>() {

    /**
     * Positions 0 and 1 are the values selectName returns and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shared_ciphers", "vault_id")

    /**
     * Each SharedCipherIdModel element is decoded by whatever adapter the Moshi instance supplies
     * for that type.
     */
    private val listOfSharedCipherIdModelAdapter: JsonAdapter<List<SharedCipherIdModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SharedCipherIdModel::class.java),
            emptySet(), "sharedCiphers")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vaultId")

    override fun toString(): String = "GeneratedJsonAdapter(VaultIdSharedCipherIdModel)"

    override fun fromJson(reader: JsonReader): VaultIdSharedCipherIdModel {
        var sharedCiphers: List<SharedCipherIdModel>? = null
        var vaultId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped, so extra server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Key present with JSON null throws unexpectedNull; a repeated key keeps the last
                // value read.
                0 -> sharedCiphers = listOfSharedCipherIdModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("sharedCiphers", "shared_ciphers", reader)
                1 -> vaultId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vaultId", "vault_id", reader)
            }
        }
        reader.endObject()
        // Keys that never appeared leave their local null, which throws missingProperty naming
        // both the Kotlin and the JSON name.
        return VaultIdSharedCipherIdModel(
            sharedCiphers = sharedCiphers ?: throw
                    Util.missingProperty("sharedCiphers", "shared_ciphers", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultIdSharedCipherIdModel?) {
        // Non-null input only; use nullSafe() on this adapter to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shared_ciphers")
        listOfSharedCipherIdModelAdapter.toJson(writer, value_.sharedCiphers)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
