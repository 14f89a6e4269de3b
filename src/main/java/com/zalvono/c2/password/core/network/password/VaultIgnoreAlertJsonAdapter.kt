/*
 * Converts VaultIgnoreAlert to and from a JSON object with four required keys. fromJson matches
 * each key against options, reads the two strings and two longs through shared nested adapters,
 * and skips any other key. After the object closes, every field must have been seen, or
 * construction fails. toJson emits the four keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VaultIgnoreAlertJsonAdapter(moshi: Moshi) : JsonAdapter<VaultIgnoreAlert>() {

    /**
     * The order of these names sets the indices 0 to 3 that the when in fromJson switches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "alert_type",
            "cipher_id_hash",
            "created_at",
            "updated_at"
        )

    /**
     * One String adapter serves both alert_type and cipher_id_hash; the name argument only affects
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "alertType")

    /**
     * Likewise shared by created_at and updated_at.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "createdAt")


    override fun toString(): String = "GeneratedJsonAdapter(VaultIgnoreAlert)"

    override fun fromJson(reader: JsonReader): VaultIgnoreAlert {
        var alertType: String? = null
        var cipherIdHash: String? = null
        // Boxed and nullable so a missing key can be told apart from a real value such as 0.
        var createdAt: Long? = null
        var updatedAt: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are consumed without error.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for any of the four fields is rejected at once with unexpectedNull
                // rather than stored.
                0 -> alertType =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("alertType", "alert_type", reader)
                1 -> cipherIdHash =
                        stringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("cipherIdHash", "cipher_id_hash", reader)
                2 -> createdAt =
                        longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> updatedAt =
                        longAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
            }
        }
        reader.endObject()
        // Each field still null here was absent from the JSON, for example an object lacking
        // updated_at throws missingProperty for updatedAt.
        return VaultIgnoreAlert(
                alertType = alertType ?: throw Util.missingProperty("alertType", "alert_type", reader),
                cipherIdHash = cipherIdHash ?: throw Util.missingProperty("cipherIdHash", "cipher_id_hash", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultIgnoreAlert?) {
        // Rejects null input; wrap the adapter in nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alert_type")
        stringAdapter.toJson(writer, value_.alertType)
        writer.name("cipher_id_hash")
        stringAdapter.toJson(writer, value_.cipherIdHash)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
