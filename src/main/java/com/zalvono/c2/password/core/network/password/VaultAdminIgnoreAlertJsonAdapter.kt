/*
 * Converts VaultAdminIgnoreAlert to and from a JSON object using Moshi. fromJson collects each
 * value into a nullable local and builds the data class only after the closing brace, so the order
 * of keys in the input does not matter. toJson writes the five keys in a fixed order. One String
 * adapter and one Long adapter, fetched from Moshi at construction, serve both directions.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VaultAdminIgnoreAlertJsonAdapter(moshi: Moshi) : JsonAdapter<VaultAdminIgnoreAlert>() {
    /**
     * The order of these names fixes the indices selectName returns, 0 for alert_type through 4
     * for updated_by, and the when branches in fromJson rely on exactly that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("alert_type", "cipher_id_hash",
        "created_at", "updated_at", "updated_by")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "alertType")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): VaultAdminIgnoreAlert {
        var alertType: String? = null
        var cipherIdHash: String? = null
        var updatedBy: String? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A matching key is consumed and its index returned; an unlisted key yields -1 without
            // being consumed. A repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null, as in {"alert_type": null}, fails here at once with
                // unexpectedNull instead of reaching the missing-property check below.
                0 -> alertType = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("alertType", "alert_type", reader)
                1 -> cipherIdHash = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("cipherIdHash", "cipher_id_hash",
                        reader)
                2 -> createdAt = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("createdAt", "created_at", reader)
                3 -> updatedAt = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("updatedAt", "updated_at", reader)
                4 -> updatedBy = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("updatedBy", "updated_by", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader on the next key, so extra
                    // fields in the input are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null was absent from the object, and the first one in this argument
        // order is reported: input lacking both cipher_id_hash and updated_by reports
        // cipherIdHash.
        return VaultAdminIgnoreAlert(
            alertType = alertType ?: throw Util.missingProperty("alertType",
                "alert_type", reader),
            cipherIdHash = cipherIdHash ?: throw
                    Util.missingProperty("cipherIdHash", "cipher_id_hash", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt",
                "created_at", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt",
                "updated_at", reader),
            updatedBy = updatedBy ?: throw Util.missingProperty("updatedBy",
                "updated_by", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultAdminIgnoreAlert?) {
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
        writer.name("updated_by")
        stringAdapter.toJson(writer, value_.updatedBy)
        writer.endObject()
    }

    /**
     * The capacity of 43 fits the text exactly: 21 characters of prefix, 21 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("VaultAdminIgnoreAlert").append(')')
    }
}
