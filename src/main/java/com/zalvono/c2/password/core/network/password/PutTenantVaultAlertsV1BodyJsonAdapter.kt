/*
 * Converts PutTenantVaultAlertsV1Body to and from JSON with Moshi. Both fields are required and
 * non-null, so fromJson uses no bit mask and no defaults constructor. It collects the values into
 * nullable locals and builds the object only after the whole JSON object has been read.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutTenantVaultAlertsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantVaultAlertsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers_last_modified_at",
        "data")

    private val longAdapter: JsonAdapter<kotlin.Long> =
        moshi.adapter<kotlin.Long>(Long::class.java, emptySet(), "ciphersLastModifiedAt")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(String::class.java, emptySet(), "data")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultAlertsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantVaultAlertsV1Body {
        // Nullable locals tell a key that was never seen, still null at the end, apart from one
        // that was read.
        var ciphersLastModifiedAt: kotlin.Long? = null
        var data_: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null here throws at once through unexpectedNull instead of waiting for
                // the end of the object; a repeated key overwrites the earlier value.
                0 -> ciphersLastModifiedAt = this.longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ciphersLastModifiedAt", "ciphers_last_modified_at", reader)
                1 -> data_ = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // If either key never appeared, the missingProperty exception names both the Kotlin
        // property and the JSON key.
        return PutTenantVaultAlertsV1Body(
            ciphersLastModifiedAt = ciphersLastModifiedAt ?: throw
                    Util.missingProperty("ciphersLastModifiedAt", "ciphers_last_modified_at",
                    reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value_ throws; a caller that needs to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantVaultAlertsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers_last_modified_at")
        this.longAdapter.toJson(writer, value_.ciphersLastModifiedAt)
        writer.name("data")
        this.stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
