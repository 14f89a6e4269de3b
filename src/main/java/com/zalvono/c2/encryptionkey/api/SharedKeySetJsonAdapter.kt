/*
 * Converts SharedKeySet to and from a JSON object holding five string keys, all read and written
 * through one shared string adapter. fromJson maps names to fields by their index in mOptions, and
 * toJson emits the keys in that same order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the SharedKeySet model.
 */
class SharedKeySetJsonAdapter(moshi: Moshi) : JsonAdapter<SharedKeySet>() {

    /**
     * The index order must match the when branches in fromJson, where aes_key is 0 and rsa_key_id
     * is 4.
     */
    private val mOptions = JsonReader.Options.of(
        "aes_key",
        "aes_key_id",
        "private_key",
        "public_key",
        "rsa_key_id"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "aesKey"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SharedKeySet)"

    override fun fromJson(reader: JsonReader): SharedKeySet {
        reader.beginObject()

        var aesKey: String? = null
        var aesKeyId: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var rsaKeyId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(mOptions)) {
                // If a key repeats, the later value overwrites the earlier one, and a null value
                // throws immediately.
                0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey", "aes_key", reader)
                1 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId", "aes_key_id", reader)
                2 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey", "private_key", reader)
                3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey", "public_key", reader)
                4 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)
                -1 -> {
                    // Unknown names are consumed together with their values, so extra fields in
                    // the object do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All five keys are required. The first absent one, checked from aes_key through
        // rsa_key_id, raises the missing-property error.
        return SharedKeySet(
            aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SharedKeySet?) {
        // Throws on a null model rather than writing a JSON null.
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // The output always holds all five keys, in the order aes_key, aes_key_id, private_key,
        // public_key, rsa_key_id.
        writer.beginObject()
        writer.name("aes_key")
        stringAdapter.toJson(writer, value.aesKey)
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value.aesKeyId)
        writer.name("private_key")
        stringAdapter.toJson(writer, value.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value.publicKey)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value.rsaKeyId)
        writer.endObject()
    }
}
