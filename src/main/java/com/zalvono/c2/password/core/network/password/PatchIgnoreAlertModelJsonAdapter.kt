/*
 * Converts PatchIgnoreAlertModel to and from a JSON object with alert_type, cipher_id_hash and
 * encryption_key_id, all required strings. fromJson collects each value into a local, skips
 * unknown keys, and constructs the model only after the object ends. One string adapter serves all
 * three fields, and toJson writes them in that fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PatchIgnoreAlertModelJsonAdapter(moshi: Moshi) : JsonAdapter<PatchIgnoreAlertModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alert_type",
        "cipher_id_hash",
        "encryption_key_id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "alertType"
    )

    override fun toString(): String {
        return buildString(43) { append("GeneratedJsonAdapter(PatchIgnoreAlertModel)") }
    }

    override fun fromJson(reader: JsonReader): PatchIgnoreAlertModel {
        var alertType: String? = null
        var cipherIdHash: String? = null
        var encryptionKeyId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A key whose value is JSON null fails here with unexpectedNull, which names both
                // the Kotlin property and the JSON key.
                0 -> alertType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertType", "alert_type", reader)
                1 -> cipherIdHash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherIdHash", "cipher_id_hash", reader)
                2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
            }
        }
        reader.endObject()

        // Reached only after the whole object is read; a key that never appeared leaves its local
        // null and throws missingProperty, and a repeated key keeps its last value.
        return PatchIgnoreAlertModel(
            alertType ?: throw Util.missingProperty("alertType", "alert_type", reader),
            cipherIdHash ?: throw Util.missingProperty("cipherIdHash", "cipher_id_hash", reader),
            encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PatchIgnoreAlertModel?) {
        // Null input is refused here; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("alert_type")
        stringAdapter.toJson(writer, value_.alertType)
        writer.name("cipher_id_hash")
        stringAdapter.toJson(writer, value_.cipherIdHash)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.endObject()
    }
}
