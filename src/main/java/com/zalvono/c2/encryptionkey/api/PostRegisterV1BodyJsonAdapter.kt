/*
 * Converts PostRegisterV1Body to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches keys against one Options table by index, gathers values in local nullables,
 * skips unknown keys and builds the body only once every field is present. toJson writes all eight
 * keys in a fixed order. Both directions share that table and one String adapter fetched from
 * Moshi at construction.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostRegisterV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostRegisterV1Body>() {
    /**
     * The index order must match the when branches in fromJson: selectName returns 0 for
     * account_aes_key through 7 for recovery_private_key, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
        "account_cipher_text", "account_private_key", "public_key", "recovery_aes_key",
        "recovery_cipher_text", "recovery_key", "recovery_private_key")

    /**
     * One String adapter with no qualifier annotations serves all eight fields, so a change here
     * alters how every key is read and written.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accountAesKey")

    override fun toString(): String = "GeneratedJsonAdapter(PostRegisterV1Body)"

    override fun fromJson(reader: JsonReader): PostRegisterV1Body {
        // Each field starts null so the end of the loop can tell a missing key from one that was
        // read; a key repeated in the input overwrites the earlier value.
        var accountAesKey: String? = null
        var accountCipherText: String? = null
        var accountPrivateKey: String? = null
        var publicKey: String? = null
        var recoveryAesKey: String? = null
        var recoveryCipherText: String? = null
        var recoveryKey: String? = null
        var recoveryPrivateKey: String? = null
        // beginObject requires an object token, so an array or bare string fails here before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once via unexpectedNull rather than counting as absent,
                // e.g. {"account_aes_key": null} throws here, not at the missing-property check.
                0 -> accountAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountAesKey",
                        "account_aes_key", reader)
                1 -> accountCipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountCipherText",
                        "account_cipher_text", reader)
                2 -> accountPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountPrivateKey",
                        "account_private_key", reader)
                3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "public_key",
                        reader)
                4 -> recoveryAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryAesKey",
                        "recovery_aes_key", reader)
                5 -> recoveryCipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryCipherText",
                        "recovery_cipher_text", reader)
                6 -> recoveryKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryKey",
                        "recovery_key", reader)
                7 -> recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryPrivateKey",
                        "recovery_private_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the unmatched key and skipValue drops
                    // its whole value, nested arrays or objects included, so the reader stays
                    // aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are checked in argument order, so an object lacking both account_aes_key and
        // public_key reports account_aes_key.
        return PostRegisterV1Body(
            accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
                    "account_aes_key", reader),
            accountCipherText = accountCipherText ?: throw Util.missingProperty("accountCipherText",
                    "account_cipher_text", reader),
            accountPrivateKey = accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey",
                    "account_private_key", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                    reader),
            recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
                    "recovery_aes_key", reader),
            recoveryCipherText = recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText",
                    "recovery_cipher_text", reader),
            recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
                    reader),
            recoveryPrivateKey = recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
                    "recovery_private_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostRegisterV1Body?): Unit {
        // Only non-null values are accepted; callers needing null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written because none is nullable, in the same order as the options table.
        writer.beginObject()
        writer.name("account_aes_key")
        stringAdapter.toJson(writer, value_.accountAesKey)
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value_.accountCipherText)
        writer.name("account_private_key")
        stringAdapter.toJson(writer, value_.accountPrivateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("recovery_aes_key")
        stringAdapter.toJson(writer, value_.recoveryAesKey)
        writer.name("recovery_cipher_text")
        stringAdapter.toJson(writer, value_.recoveryCipherText)
        writer.name("recovery_key")
        stringAdapter.toJson(writer, value_.recoveryKey)
        writer.name("recovery_private_key")
        stringAdapter.toJson(writer, value_.recoveryPrivateKey)
        writer.endObject()
    }
}
