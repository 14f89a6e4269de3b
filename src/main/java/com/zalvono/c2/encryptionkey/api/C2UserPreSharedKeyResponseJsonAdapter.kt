/*
 * Reads and writes C2UserPreSharedKeyResponse as a two-field JSON object, matching names by index
 * and skipping unknown ones. It rejects a JSON null as soon as it is read and rejects a missing
 * field after the object closes. A single String adapter from the Moshi instance handles both
 * fields.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class C2UserPreSharedKeyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<C2UserPreSharedKeyResponse>() {
    /**
     * Index 0 is aes_key_id and 1 is rsa_key_id, in line with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aes_key_id", "rsa_key_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "aesKeyId")

    override fun toString(): String = "GeneratedJsonAdapter(C2UserPreSharedKeyResponse)"

    override fun fromJson(reader: JsonReader): C2UserPreSharedKeyResponse {
        var aesKeyId: String? = null
        var rsaKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate name replaces the earlier value.
                0 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId", "aes_key_id", reader)
                1 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object missing both names fails on aesKeyId, because it is checked first.
        return C2UserPreSharedKeyResponse(
            aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
            rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: C2UserPreSharedKeyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aes_key_id")
        stringAdapter.toJson(writer, value_.aesKeyId)
        writer.name("rsa_key_id")
        stringAdapter.toJson(writer, value_.rsaKeyId)
        writer.endObject()
    }
}
