/*
 * Converts C2UserPreSharedKey to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson reads names in any order into nullable locals by matching them to indexes in the
 * options table. It builds the object only after endObject, so an absent field fails at the end,
 * while a field given as JSON null fails at once. toJson writes all seven fields in a fixed order.
 * Both directions share one String adapter that is taken from the Moshi instance when the adapter
 * is constructed.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class C2UserPreSharedKeyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<C2UserPreSharedKey>() {
    /**
     * Index order must match the when branches in fromJson: selectName gives 0 for account_id
     * through 6 for rsa_key_id, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
            "aes_key", "aes_key_id", "encryption_key_id", "private_key", "public_key",
            "rsa_key_id")

    /**
     * Every field is a String, so one adapter serves all seven.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountId")

    override fun toString(): String = "GeneratedJsonAdapter(C2UserPreSharedKey)"

    override fun fromJson(reader: JsonReader): C2UserPreSharedKey {
        var accountId: String? = null
        var aesKey: String? = null
        var aesKeyId: String? = null
        var encryptionKeyId: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var rsaKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last occurrence wins.
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "account_id", reader)
                1 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey", "aes_key", reader)
                2 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId", "aes_key_id", reader)
                3 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                4 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey", "private_key", reader)
                5 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "public_key", reader)
                6 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are checked in order, so an object holding only account_id fails with
        // missingProperty on aes_key, the first missing name.
        return C2UserPreSharedKey(
            accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
            aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
            privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: C2UserPreSharedKey?) {
        // The check comes before beginObject, so nothing is written when it throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the options table, and every field appears
        // because none can be null.
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("aes_key")
        stringAdapter.toJson(writer, value_.aesKey)
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("private_key")
        stringAdapter.toJson(writer, value_.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.endObject()
    }
}
