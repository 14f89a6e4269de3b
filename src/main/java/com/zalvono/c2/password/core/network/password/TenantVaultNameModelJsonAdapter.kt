/*
 * Converts a TenantVaultNameModel to and from a JSON object with five snake_case keys, using one
 * String adapter for the three text fields and one List<String> adapter for the two list fields,
 * both taken from the Moshi instance at construction. fromJson reads keys in any order into
 * nullable locals, skips keys it does not know, and builds the model only after the object closes,
 * so every key must appear with a non-null value. toJson writes all five keys in a fixed order and
 * rejects a null model.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TenantVaultNameModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultNameModel>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
            "id",
            "name_by_psk",
            "old_name_encryption_key_id_list",
            "old_names_by_psk")

    /**
     * One String adapter serves all three text fields; the last argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "encryptionKeyId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "oldNameEncryptionKeyIdList")

    /**
     * The capacity 42 is 21 characters for "GeneratedJsonAdapter(" plus 20 for
     * "TenantVaultNameModel" plus 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("TenantVaultNameModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): TenantVaultNameModel {
        var encryptionKeyId: String? = null
        var id: String? = null
        var nameByPsk: String? = null
        var oldNameEncryptionKeyIdList: List<String>? = null
        var oldNamesByPsk: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws unexpectedNull here, which differs
                // from the key being absent. If a key repeats, the later value overwrites the
                // earlier one.
                0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
                        "encryption_key_id", reader)

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                2 -> nameByPsk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameByPsk",
                        "name_by_psk", reader)

                // The list must be present and non-null, but an empty array is accepted.
                3 -> oldNameEncryptionKeyIdList = listOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldNameEncryptionKeyIdList",
                        "old_name_encryption_key_id_list", reader)

                4 -> oldNamesByPsk = listOfStringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldNamesByPsk", "old_names_by_psk", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before construction, so a missing key is reported only after the
        // whole object has been read.
        reader.endObject()
        // Any local still null here means its key never appeared; for example, a body without "id"
        // throws missingProperty for id.
        return TenantVaultNameModel(
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                        "encryption_key_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nameByPsk = nameByPsk ?: throw Util.missingProperty("nameByPsk", "name_by_psk",
                        reader),
                oldNameEncryptionKeyIdList = oldNameEncryptionKeyIdList ?:
                        throw Util.missingProperty("oldNameEncryptionKeyIdList",
                        "old_name_encryption_key_id_list", reader),
                oldNamesByPsk = oldNamesByPsk ?: throw Util.missingProperty("oldNamesByPsk",
                        "old_names_by_psk", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TenantVaultNameModel?) {
        if (value == null) {
            // A nullable model can only be written by wrapping this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name_by_psk")
        stringAdapter.toJson(writer, value.nameByPsk)
        writer.name("old_name_encryption_key_id_list")
        listOfStringAdapter.toJson(writer, value.oldNameEncryptionKeyIdList)
        writer.name("old_names_by_psk")
        listOfStringAdapter.toJson(writer, value.oldNamesByPsk)
        writer.endObject()
    }
}
