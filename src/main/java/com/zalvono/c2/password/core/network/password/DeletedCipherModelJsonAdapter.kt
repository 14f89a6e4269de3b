/*
 * Reads and writes DeletedCipherModel as a JSON object with four required string keys. fromJson
 * collects each known key into a nullable local and skips unknown keys together with their values.
 * Only after the closing brace does it check that all four keys were found, then it calls the
 * constructor. toJson writes the four keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletedCipherModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletedCipherModel>() {
    /**
     * The index in this list is the branch number returned by selectName, so 0 is
     * encryption_key_id and 3 is name_by_psk.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "id",
        "id_hash", "name_by_psk")

    /**
     * One String adapter is shared by all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "encryptionKeyId")

    /**
     * 40 is the length of "GeneratedJsonAdapter(DeletedCipherModel)": 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DeletedCipherModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DeletedCipherModel {
        var encryptionKeyId: String? = null
        var id: String? = null
        var idHash: String? = null
        var nameByPsk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null value fails at once, naming both the Kotlin and the JSON name. A
                    // repeated key overwrites the earlier value.
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryptionKeyId", "encryption_key_id", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                2 -> {
                    idHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idHash",
                        "id_hash", reader)
                }
                3 -> {
                    nameByPsk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nameByPsk", "name_by_psk", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key can only be detected here, after the whole object is read: its local is
        // still null and missingProperty throws. For example, {"id":"a"} fails on
        // encryption_key_id first.
        return DeletedCipherModel(
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                "encryption_key_id", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            idHash = idHash ?: throw Util.missingProperty("idHash", "id_hash", reader),
            nameByPsk = nameByPsk ?: throw Util.missingProperty("nameByPsk", "name_by_psk", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeletedCipherModel?) {
        // A null model is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("id_hash")
        stringAdapter.toJson(writer, value.idHash)
        writer.name("name_by_psk")
        stringAdapter.toJson(writer, value.nameByPsk)
        writer.endObject()
    }
}
