/*
 * Converts registration request bodies between JSON and PostRegisterV2Body with Moshi's streaming
 * reader and writer. Reading puts each recognized key into a nullable local, skips unknown keys,
 * and builds the object only after the closing brace, failing if any field is null or absent.
 * Writing emits all nine keys in a fixed order through one shared String adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [PostRegisterV2Body]; every field is required and non-null.
 */
internal class PostRegisterV2BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostRegisterV2Body>() {
    /**
     * The order here fixes the indexes selectName returns, so it must match the when branches in
     * fromJson. For example, "public_key" is position 3 and lands in publicKey, while a name not
     * listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
            "account_cipher_text", "account_private_key", "public_key", "recovery_aes_key",
            "recovery_cipher_text", "recovery_key", "recovery_private_key", "salt")
    /**
     * With an empty annotation set, Moshi supplies its plain String adapter, and this one instance
     * reads and writes all nine fields; the trailing argument is the field name passed along with
     * the lookup.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
            emptySet(), "accountAesKey")

    override fun toString(): String = "GeneratedJsonAdapter(PostRegisterV2Body)"

    override fun fromJson(reader: JsonReader): PostRegisterV2Body {
        // All nine start as null, so after the loop a null means the key never appeared; a JSON
        // null is rejected earlier, inside the loop.
        var accountAesKey: String? = null
        var accountCipherText: String? = null
        var accountPrivateKey: String? = null
        var publicKey: String? = null
        var recoveryAesKey: String? = null
        var recoveryCipherText: String? = null
        var recoveryKey: String? = null
        var recoveryPrivateKey: String? = null
        var salt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws unexpectedNull on an explicit JSON null; if a key repeats,
                // the later value replaces the earlier one.
                0 -> accountAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountAesKey",
                        "account_aes_key", reader)
                1 -> accountCipherText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountCipherText",
                        "account_cipher_text", reader)
                2 -> accountPrivateKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
                3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                        "public_key", reader)
                4 -> recoveryAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryAesKey",
                        "recovery_aes_key", reader)
                5 -> recoveryCipherText = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
                6 -> recoveryKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recoveryKey", "recovery_key", reader)
                7 -> recoveryPrivateKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
                8 -> salt = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("salt", "salt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so skipValue also consumes it,
                    // including any nested object or array, before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any field check, so the reader is already past the
        // object even when a missing-field error follows.
        reader.endObject()
        // Any field still null throws missingProperty, naming both the Kotlin property and its
        // JSON key; an empty string passes, since only null is checked.
        return PostRegisterV2Body(
                accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
                        "account_aes_key", reader),
                accountCipherText = accountCipherText ?: throw Util.missingProperty("accountCipherText",
                        "account_cipher_text", reader),
                accountPrivateKey = accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey",
                        "account_private_key", reader),
                publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
                recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
                        "recovery_aes_key", reader),
                recoveryCipherText = recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText",
                        "recovery_cipher_text", reader),
                recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
                        reader),
                recoveryPrivateKey = recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
                        "recovery_private_key", reader),
                salt = salt ?: throw Util.missingProperty("salt", "salt", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null, and the message points callers to
     * nullSafe(). Keys go out in the same order as options, and every field is written.
     */
    override fun toJson(writer: JsonWriter, value: PostRegisterV2Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_aes_key")
        stringAdapter.toJson(writer, value.accountAesKey)
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value.accountCipherText)
        writer.name("account_private_key")
        stringAdapter.toJson(writer, value.accountPrivateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value.publicKey)
        writer.name("recovery_aes_key")
        stringAdapter.toJson(writer, value.recoveryAesKey)
        writer.name("recovery_cipher_text")
        stringAdapter.toJson(writer, value.recoveryCipherText)
        writer.name("recovery_key")
        stringAdapter.toJson(writer, value.recoveryKey)
        writer.name("recovery_private_key")
        stringAdapter.toJson(writer, value.recoveryPrivateKey)
        writer.name("salt")
        stringAdapter.toJson(writer, value.salt)
        writer.endObject()
    }
}
