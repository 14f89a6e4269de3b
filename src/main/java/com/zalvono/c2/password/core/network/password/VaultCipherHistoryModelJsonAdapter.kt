/*
 * Converts a VaultCipherHistoryModel to and from a JSON object with nine snake_case keys. fromJson
 * reads the object once, matches each key against the options table and keeps each value in a
 * nullable local. Only after the object is closed does it build the model, so all nine keys must
 * be present and non-null. toJson writes the same nine keys in a fixed order. The string and long
 * adapters are fetched from Moshi once, at construction, and reused for every field of their type.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VaultCipherHistoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultCipherHistoryModel>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, from
     * cipher_id as 0 to vault_id as 8. Adding or reordering a key means renumbering the when
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id", "data",
            "data_version", "id", "member_id", "modified_at", "name", "type", "vault_id")

    /**
     * One string adapter serves all seven String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cipherId")

    /**
     * Both Long fields, dataVersion and modifiedAt, share this adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "dataVersion")

    /**
     * The capacity 45 is the exact length of the result: 21 characters of prefix, 23 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("VaultCipherHistoryModel").append(')') }

    public override fun fromJson(reader: JsonReader): VaultCipherHistoryModel {
        reader.beginObject()
        var cipherId: String? = null
        var data: String? = null
        var dataVersion: Long? = null
        var id: String? = null
        var memberId: String? = null
        var modifiedAt: Long? = null
        var name: String? = null
        var type: String? = null
        var vaultId: String? = null
        while (reader.hasNext()) {
            // An explicit JSON null for a known key fails at once. A repeated key overwrites the
            // earlier value, so {"id":"a","id":"b"} leaves id as "b".
            when (reader.selectName(options)) {
                0 -> cipherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cipherId", "cipher_id", reader)
                1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                2 -> dataVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataVersion", "data_version", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                4 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "memberId", "member_id", reader)
                5 -> modifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifiedAt", "modified_at", reader)
                6 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                8 -> vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vaultId", "vault_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. The exception then names both the
        // Kotlin property and the JSON key.
        return VaultCipherHistoryModel(
            cipherId = cipherId ?: throw Util.missingProperty("cipherId", "cipher_id", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version",
                    reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            memberId = memberId ?: throw Util.missingProperty("memberId", "member_id", reader),
            modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at",
                    reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VaultCipherHistoryModel?) {
        // A null model is refused here; a caller that needs null output must use the nullSafe()
        // wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id")
        stringAdapter.toJson(writer, value_.cipherId)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        longAdapter.toJson(writer, value_.dataVersion)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("member_id")
        stringAdapter.toJson(writer, value_.memberId)
        writer.name("modified_at")
        longAdapter.toJson(writer, value_.modifiedAt)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
