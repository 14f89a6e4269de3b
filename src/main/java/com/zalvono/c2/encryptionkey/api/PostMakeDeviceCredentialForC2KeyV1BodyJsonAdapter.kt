/*
 * Converts PostMakeDeviceCredentialForC2KeyV1Body to and from JSON through Moshi. The options
 * table fixes an index for each JSON name, and fromJson maps those indexes back to fields, holding
 * values in nullable locals until the object ends. The five string fields share one String
 * adapter, and sign_count uses a Long adapter. toJson writes the same six names in declaration
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostMakeDeviceCredentialForC2KeyV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostMakeDeviceCredentialForC2KeyV1Body>() {
    /**
     * selectName returns a position in this list, so 0 is device_aes_key and 5 is token, matching
     * the when branches in fromJson; reordering one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device_aes_key", "device_public_key",
            "encrypted_c2_key", "sign_count", "signature", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "deviceAesKey")

    /**
     * Looked up with the primitive long class, matching the non-null Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "signCount")

    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("PostMakeDeviceCredentialForC2KeyV1Body").append(')')
    }

    /**
     * Each local stays null until its name is read, so after the loop a null means the key never
     * appeared; if a name occurs twice, the later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): PostMakeDeviceCredentialForC2KeyV1Body {
        var deviceAesKey: String? = null
        var devicePublicKey: String? = null
        var encryptedC2Key: String? = null
        var signCount: Long? = null
        var signature: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws at once through
                // unexpectedNull, naming both the Kotlin property and the JSON key.
                0 -> deviceAesKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAesKey",
                            "device_aes_key", reader)
                1 -> devicePublicKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePublicKey",
                            "device_public_key", reader)
                2 -> encryptedC2Key =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptedC2Key",
                            "encrypted_c2_key", reader)
                3 -> signCount =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signCount",
                            "sign_count", reader)
                4 -> signature =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
                            "signature", reader)
                5 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // extra keys in the JSON don't break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here was absent from the JSON, and the first such field in argument
        // order throws through missingProperty; for example, an object with every key but token
        // fails on token.
        return PostMakeDeviceCredentialForC2KeyV1Body(
              deviceAesKey = deviceAesKey ?: throw Util.missingProperty("deviceAesKey",
                      "device_aes_key", reader),
              devicePublicKey = devicePublicKey ?: throw Util.missingProperty("devicePublicKey",
                      "device_public_key", reader),
              encryptedC2Key = encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key",
                      "encrypted_c2_key", reader),
              signCount = signCount ?: throw Util.missingProperty("signCount", "sign_count",
                      reader),
              signature = signature ?: throw Util.missingProperty("signature", "signature",
                      reader),
              token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    /**
     * Every field is written because none is nullable; a null value_ is rejected rather than
     * written.
     */
    override fun toJson(writer: JsonWriter, value_: PostMakeDeviceCredentialForC2KeyV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_aes_key")
        stringAdapter.toJson(writer, value_.deviceAesKey)
        writer.name("device_public_key")
        stringAdapter.toJson(writer, value_.devicePublicKey)
        writer.name("encrypted_c2_key")
        stringAdapter.toJson(writer, value_.encryptedC2Key)
        writer.name("sign_count")
        longAdapter.toJson(writer, value_.signCount)
        writer.name("signature")
        stringAdapter.toJson(writer, value_.signature)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
