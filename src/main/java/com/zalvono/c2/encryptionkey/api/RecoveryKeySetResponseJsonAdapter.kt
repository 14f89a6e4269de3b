/*
 * Converts RecoveryKeySetResponse objects to and from a JSON object with six snake_case fields.
 * fromJson reads the fields in any order into nullable locals, matching each name against the
 * options table. It builds the response only after the object is closed, throwing if any field was
 * explicitly null or absent. toJson writes all six fields in a fixed order. Both directions share
 * one String adapter and one Long adapter, taken from the Moshi instance at construction.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoveryKeySetResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecoveryKeySetResponse>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches 0
     * to 5 in fromJson rely on it, so both must be reordered together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("aes_key_id", "created_at", "public_key", "recovery_aes_key",
            "recovery_private_key", "rsa_key_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "aesKeyId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(RecoveryKeySetResponse)"

    override fun fromJson(reader: JsonReader): RecoveryKeySetResponse {
        // Null in these locals means the field has not been seen yet; if a key appears twice, the
        // later value overwrites the earlier one.
        var aesKeyId: String? = null
        var createdAt: Long? = null
        var publicKey: String? = null
        var recoveryAesKey: String? = null
        var recoveryPrivateKey: String? = null
        var rsaKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with an unexpected-null error, separate from
                // the missing-field check after the loop.
                0 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
                    "aes_key_id", reader)
                1 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                    "created_at", reader)
                2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                    "public_key", reader)
                3 -> recoveryAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryAesKey",
                    "recovery_aes_key", reader)
                4 -> recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryPrivateKey",
                    "recovery_private_key", reader)
                5 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
                    "rsa_key_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName has not consumed the name, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here was never present, so a missing-property error is thrown; for
        // example, an object lacking only "rsa_key_id" fails here.
        return RecoveryKeySetResponse(
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
                "recovery_aes_key", reader),
            recoveryPrivateKey = recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
                "recovery_private_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecoveryKeySetResponse?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null; callers needing that must
            // use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields are always written in this order, whatever order they were read in.
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("recovery_aes_key")
        stringAdapter.toJson(writer, value_.recoveryAesKey)
        writer.name("recovery_private_key")
        stringAdapter.toJson(writer, value_.recoveryPrivateKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.endObject()
    }
}
