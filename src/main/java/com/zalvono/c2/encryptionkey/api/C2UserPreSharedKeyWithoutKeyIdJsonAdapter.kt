/*
 * Converts C2UserPreSharedKeyWithoutKeyId to and from a JSON object with the snake_case keys
 * aes_key, private_key and public_key. fromJson accepts the keys in any order, matching each
 * against options by index, and builds the object only after the whole JSON object has been
 * consumed. toJson writes the three keys in a fixed order. One String adapter serves all three
 * fields, and fromJson rejects a null or absent value for any of them.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class C2UserPreSharedKeyWithoutKeyIdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2UserPreSharedKeyWithoutKeyId>() {
    /**
     * The position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "private_key",
            "public_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "aesKey")

    public override fun toString(): String = "GeneratedJsonAdapter(C2UserPreSharedKeyWithoutKeyId)"

    public override fun fromJson(reader: JsonReader): C2UserPreSharedKeyWithoutKeyId {
        var aesKey: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, while an explicit JSON null throws
            // instead of being stored.
            when (reader.selectName(options)) {
                0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
                        "aes_key", reader)
                1 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
                        "private_key", reader)
                2 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
                        "public_key", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, even a nested one,
                    // so extra fields don't fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is only detected here, after endObject; an object with just aes_key reaches this
        // point and then throws for privateKey.
        return C2UserPreSharedKeyWithoutKeyId(
            aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
            privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: C2UserPreSharedKeyWithoutKeyId?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aes_key")
        stringAdapter.toJson(writer, value_.aesKey)
        writer.name("private_key")
        stringAdapter.toJson(writer, value_.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.endObject()
    }
}
