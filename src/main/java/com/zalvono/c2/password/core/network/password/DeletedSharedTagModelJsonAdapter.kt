/*
 * Reads and writes DeletedSharedTagModel as a JSON object with three required string keys.
 * fromJson fills nullable locals from known keys and skips unknown ones. After the closing brace
 * it requires all three before constructing the model. toJson writes them in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletedSharedTagModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletedSharedTagModel>() {
    /**
     * selectName maps encryption_key_id, id and name_by_psk to 0, 1 and 2, matching the branch
     * order below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "id",
        "name_by_psk")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "encryptionKeyId")

    /**
     * 43 is the length of "GeneratedJsonAdapter(DeletedSharedTagModel)": 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DeletedSharedTagModel").append(')')
    }

    override fun fromJson(reader: JsonReader): DeletedSharedTagModel {
        var encryptionKeyId: String? = null
        var id: String? = null
        var nameByPsk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null value throws immediately; a duplicate key
                    // keeps its last value.
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "encryptionKeyId", "encryption_key_id", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                2 -> {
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
        // Each missing key throws missingProperty, checked in constructor order, so an empty
        // object fails on encryption_key_id.
        return DeletedSharedTagModel(
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                "encryption_key_id", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            nameByPsk = nameByPsk ?: throw Util.missingProperty("nameByPsk", "name_by_psk", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeletedSharedTagModel?) {
        // Writing a null model throws; JSON null output needs this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name_by_psk")
        stringAdapter.toJson(writer, value.nameByPsk)
        writer.endObject()
    }
}
