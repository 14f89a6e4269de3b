/*
 * Converts MoveTenantVaultCipherHistoryModel to and from JSON through Moshi, using field adapters
 * fetched once at construction. fromJson matches keys by index against the options table, holds
 * the values in local variables, skips unknown keys and builds the model after the object closes.
 * toJson writes the five keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoveTenantVaultCipherHistoryModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<MoveTenantVaultCipherHistoryModel>()
{

    /**
     * Positions 0 to 4 here are the indices the when branches in fromJson rely on, so this order
     * must not change on its own.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "data", "data_version", "modified_at",
            "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountId")

    /**
     * dataVersion uses the boxed Long type so it can hold null, while modifiedAt below uses the
     * primitive long type.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "dataVersion")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "modifiedAt")

    /**
     * 55 is the exact length: 21 characters for the prefix, 33 for the model name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("MoveTenantVaultCipherHistoryModel").append(')') }

    override fun fromJson(reader: JsonReader): MoveTenantVaultCipherHistoryModel {
        var accountId: String? = null
        var data: String? = null
        var dataVersion: Long? = null
        var modifiedAt: Long? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName( options)) {
                0 -> accountId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountId", "account_id", reader)
                // Errors for this field name the property data_ next to the JSON key data.
                1 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                        reader)
                // A JSON null and an absent data_version both leave dataVersion null.
                2 -> dataVersion = nullableLongAdapter.fromJson(reader)
                3 -> modifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt",
                        "modified_at", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported only here; for example, an object that lacks type
        // fails with missingProperty after every other key has been read.
        return MoveTenantVaultCipherHistoryModel(
                accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modified_at",
                        reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: MoveTenantVaultCipherHistoryModel?) {
        // Null models are rejected, and callers must wrap the adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value.dataVersion)
        writer.name("modified_at")
        longAdapter.toJson(writer, value.modifiedAt)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
