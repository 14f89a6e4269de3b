/*
 * Converts C2UserCredentialData to and from a JSON object using Moshi's streaming reader and
 * writer. Reading matches each field name against a fixed Options table. It decodes values through
 * adapters fetched once from the Moshi instance and collects them in nullable locals until the
 * object closes. Only then is the data class built, so an absent field is reported after the whole
 * object is consumed. Writing emits the eleven fields in the same order as the table.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class C2UserCredentialDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<C2UserCredentialData>() {
    /**
     * Position here is what the when branches in fromJson match on: 0 is account_id and 10 is
     * token, so inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
        "aes_key",
        "aes_key_id",
        "device_aes_key",
        "device_public_key",
        "private_key",
        "public_key",
        "rsa_key_id",
        "sign_count",
        "signature",
        "token")

    /**
     * One String adapter serves all ten text fields; the last argument is only a property name
     * Moshi uses in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    /**
     * Requested for the primitive long type, which Moshi does not make null-safe, so sign_count
     * must be a number or numeric string.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "signCount")

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("C2UserCredentialData").append(')')
    }

    /**
     * Input field order does not matter, and if a name appears twice the later value wins because
     * each branch just overwrites its local.
     */
    public override fun fromJson(reader: JsonReader): C2UserCredentialData {
        var accountId: String? = null
        var aesKey: String? = null
        var aesKeyId: String? = null
        var deviceAesKey: String? = null
        var devicePublicKey: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var rsaKeyId: String? = null
        var signCount: Long? = null
        var signature: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the name's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, which is kept apart from the field
                // being absent; that case is caught after endObject.
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountId",
                "account_id", reader)
                1 -> aesKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aesKey",
                "aes_key", reader)
                2 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("aesKeyId",
                "aes_key_id", reader)
                3 -> deviceAesKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceAesKey",
                "device_aes_key", reader)
                4 -> devicePublicKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("devicePublicKey",
                "device_public_key", reader)
                5 -> privateKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("privateKey",
                "private_key", reader)
                6 -> publicKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("publicKey",
                "public_key", reader)
                7 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("rsaKeyId",
                "rsa_key_id", reader)
                8 -> signCount = longAdapter.fromJson(reader) ?: throw unexpectedNull("signCount",
                "sign_count", reader)
                9 -> signature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("signature",
                "signature", reader)
                10 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so a caller reading an enclosing array or object continues
        // from the right place.
        reader.endObject()
        // Each elvis check turns a field never seen into a missingProperty error naming both the
        // Kotlin property and the JSON key. For example, input lacking only token gets past the
        // other ten checks and fails on the last argument.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        return C2UserCredentialData(
            accountId = accountId ?: throw missingProperty("accountId", "account_id", reader),
            aesKey = aesKey ?: throw missingProperty("aesKey", "aes_key", reader),
            aesKeyId = aesKeyId ?: throw missingProperty("aesKeyId", "aes_key_id", reader),
            deviceAesKey = deviceAesKey ?: throw missingProperty("deviceAesKey", "device_aes_key",
            reader),
            devicePublicKey = devicePublicKey ?: throw missingProperty("devicePublicKey",
            "device_public_key", reader),
            privateKey = privateKey ?: throw missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey ?: throw missingProperty("publicKey", "public_key", reader),
            rsaKeyId = rsaKeyId ?: throw missingProperty("rsaKeyId", "rsa_key_id", reader),
            signCount = signCount ?: throw missingProperty("signCount", "sign_count", reader),
            signature = signature ?: throw missingProperty("signature", "signature", reader),
            token = token ?: throw missingProperty("token", "token", reader)
        )
    }

    /**
     * Keys are written in the same order as options, and their strings must match it for output to
     * read back through fromJson.
     */
    public override fun toJson(writer: JsonWriter, value: C2UserCredentialData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value.accountId)
        writer.name("aes_key")
        stringAdapter.toJson(writer, value.aesKey)
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value.aesKeyId)
        writer.name("device_aes_key")
        stringAdapter.toJson(writer, value.deviceAesKey)
        writer.name("device_public_key")
        stringAdapter.toJson(writer, value.devicePublicKey)
        writer.name("private_key")
        stringAdapter.toJson(writer, value.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value.publicKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value.rsaKeyId)
        writer.name("sign_count")
        longAdapter.toJson(writer, value.signCount)
        writer.name("signature")
        stringAdapter.toJson(writer, value.signature)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
