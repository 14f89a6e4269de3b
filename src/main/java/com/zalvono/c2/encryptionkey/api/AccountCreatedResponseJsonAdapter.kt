/*
 * Converts AccountCreatedResponse to and from JSON with Moshi. Reading walks the object once,
 * matches each name to an index in a fixed option list, hands each value to a child adapter built
 * in the constructor, and skips unknown names. All four fields must be present and non-null.
 * Writing emits the four keys in a fixed order through the same child adapters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountCreatedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountCreatedResponse>() {
    /**
     * These indexes are the branch numbers in fromJson's when, so reordering the names without
     * renumbering the branches would bind values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aes_key_id", "created_at",
        "pre_shared_key", "rsa_key_id")

    /**
     * One String adapter serves both aes_key_id and rsa_key_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "aesKeyId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "createdAt")

    private val c2UserPreSharedKeyResponseAdapter: JsonAdapter<C2UserPreSharedKeyResponse> =
        moshi.adapter(C2UserPreSharedKeyResponse::class.java, emptySet(), "preSharedKey")

    override fun toString(): String = "GeneratedJsonAdapter(AccountCreatedResponse)"

    override fun fromJson(reader: JsonReader): AccountCreatedResponse {
        reader.beginObject()
        var aesKeyId: String? = null
        var createdAt: Long? = null
        var preSharedKey: C2UserPreSharedKeyResponse? = null
        var rsaKeyId: String? = null
        while (reader.hasNext()) {
            // selectName returns the matching option's index, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, with a different error than an
                    // absent key gets later.
                    aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
                        "aes_key_id", reader)
                }
                1 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)
                }
                2 -> {
                    preSharedKey = c2UserPreSharedKeyResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preSharedKey", "pre_shared_key", reader)
                }
                3 -> {
                    rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
                        "rsa_key_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue the whole value,
                    // nested objects included, so that hasNext next sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. Any key never seen throws, so a body lacking
        // rsa_key_id fails even when the other three parse.
        return AccountCreatedResponse(
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            preSharedKey = preSharedKey ?: throw Util.missingProperty("preSharedKey",
                "pre_shared_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountCreatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("pre_shared_key")
        c2UserPreSharedKeyResponseAdapter.toJson(writer, value_.preSharedKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.endObject()
    }
}
