/*
 * Converts SharedKeySetStatusResp to and from a JSON object with guest_account_id and status keys.
 * fromJson collects both values in any order and skips other keys. Neither field has a default, so
 * the object is constructed directly with no mask; toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.internal.Util

class SharedKeySetStatusRespJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.zalvono.c2.encryptionkey.api.SharedKeySetStatusResp>() {
    /**
     * Index 0 is guest_account_id and 1 is status, matching the when branches below.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("guest_account_id",
            "status")
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "guestAccountId")
    private val sharedKeySetStatusRespStatusAdapter: com.squareup.moshi.JsonAdapter<com.zalvono.c2.encryptionkey.api.SharedKeySetStatusRespStatus> = moshi.adapter(com.zalvono.c2.encryptionkey.api.SharedKeySetStatusRespStatus::class.java, kotlin.collections.emptySet(), "status")

    /**
     * Capacity 44 equals 21 prefix characters, 22 for the class name and the closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SharedKeySetStatusResp").append(')')
    }

    @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.zalvono.c2.encryptionkey.api.SharedKeySetStatusResp {
        var guestAccountId: kotlin.String? = null
        var status: com.zalvono.c2.encryptionkey.api.SharedKeySetStatusRespStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> guestAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guestAccountId", "guest_account_id", reader)
                // A JSON null status fails here immediately, before the rest of the object is
                // read.
                1 -> status = sharedKeySetStatusRespStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so an absent key raises missingProperty only after the whole
        // object has been consumed.
        return SharedKeySetStatusResp(
                guestAccountId = guestAccountId ?: throw Util.missingProperty("guestAccountId", "guest_account_id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.zalvono.c2.encryptionkey.api.SharedKeySetStatusResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guest_account_id")
        stringAdapter.toJson(writer, value_.guestAccountId)
        writer.name("status")
        sharedKeySetStatusRespStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
