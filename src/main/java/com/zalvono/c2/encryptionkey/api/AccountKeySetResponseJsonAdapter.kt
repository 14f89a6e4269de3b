/*
 * Converts AccountKeySetResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each object key against a fixed name table and reads the value with a shared
 * String or Long adapter into a nullable local. It builds the object only after the whole JSON
 * object has been consumed. A known key with a JSON null value fails at once, while a key that
 * never appears fails after endObject. toJson writes all six fields in one fixed order, using the
 * same names the reader matches.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AccountKeySetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountKeySetResponse>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the 0 to 5
     * branches in fromJson; swapping two names would put each value into the other field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "account_aes_key", "account_private_key", "aes_key_id", "created_at", "public_key",
            "rsa_key_id"
        )

    /**
     * One String adapter serves all five string fields; the last argument is only the property
     * name Moshi uses in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accountAesKey")

    /**
     * Asking for the primitive long type gives the adapter that reads created_at as a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createdAt")

    override fun toString(): String = "GeneratedJsonAdapter(AccountKeySetResponse)"

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): AccountKeySetResponse {
        // Each local starts null, so after the loop a null means the key never appeared; a
        // duplicate key simply overwrites the earlier value.
        var accountAesKey: String? = null
        var accountPrivateKey: String? = null
        var aesKeyId: String? = null
        var createdAt: Long? = null
        var publicKey: String? = null
        var rsaKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Known names map to 0 through 5 and any other name gives -1; for input such as
            // {"aes_key_id":"k1","extra":[1,2]}, "extra" yields -1 and both its name and its whole
            // array are skipped, so unknown keys never fail parsing.
            when (reader.selectName(options)) {
                // A JSON null for a known key throws here instead of being stored, because every
                // constructor parameter is non-null.
                0 -> accountAesKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountAesKey", "account_aes_key", reader)
                1 -> accountPrivateKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
                2 -> aesKeyId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("aesKeyId", "aes_key_id", reader)
                3 -> createdAt = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                4 -> publicKey = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publicKey", "public_key", reader)
                5 -> rsaKeyId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs only after the loop has consumed every name, and only then are absent
        // keys checked.
        reader.endObject()
        // Any field still null means its key was absent, and missingProperty reports both the
        // Kotlin property and the JSON key; if several keys are absent, the first one in this
        // argument order is the one reported.
        return AccountKeySetResponse(
            accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
                "account_aes_key", reader),
            accountPrivateKey = accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey",
                "account_private_key", reader),
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountKeySetResponse?) {
        // Null is rejected rather than written as JSON null; a nullable use of this type needs the
        // adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names and order match the options table, so output read back by fromJson gives an equal
        // object.
        writer.beginObject()
        writer.name("account_aes_key")
        stringAdapter.toJson(writer, value_.accountAesKey)
        writer.name("account_private_key")
        stringAdapter.toJson(writer, value_.accountPrivateKey)
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.endObject()
    }
}
