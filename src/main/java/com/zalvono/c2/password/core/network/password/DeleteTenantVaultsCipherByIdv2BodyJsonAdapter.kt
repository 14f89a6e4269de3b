/*
 * Converts DeleteTenantVaultsCipherByIdv2Body to and from JSON with Moshi's streaming reader and
 * writer. Both properties share one String adapter obtained from the Moshi instance, and the
 * options table fixes which index each JSON name maps to in fromJson. Reading collects values into
 * nullable locals and builds the object only after endObject, so the order of fields in the input
 * does not matter. Writing emits both names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeleteTenantVaultsCipherByIdv2BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultsCipherByIdv2Body>() {
    /**
     * Index order matters: selectName returns 0 for cipher_name_by_psk and 1 for
     * encryption_key_id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_name_by_psk",
        "encryption_key_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cipherNameByPsk")

    public override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("DeleteTenantVaultsCipherByIdv2Body").append(')')
    }

    public override fun fromJson(reader: JsonReader): DeleteTenantVaultsCipherByIdv2Body {
        var cipherNameByPsk: String? = null
        var encryptionKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A name that is present with a null value fails at once; if a name repeats,
                    // the later value overwrites the earlier one.
                    cipherNameByPsk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherNameByPsk",
                            "cipher_name_by_psk", reader)
                }
                1 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
                            "encryption_key_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null, so a body like
        // {"cipher_name_by_psk":"a"} throws a missing-property error for encryption_key_id.
        return DeleteTenantVaultsCipherByIdv2Body(
            cipherNameByPsk = cipherNameByPsk ?: throw Util.missingProperty("cipherNameByPsk",
                    "cipher_name_by_psk", reader),
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                    "encryption_key_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultsCipherByIdv2Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_name_by_psk")
        stringAdapter.toJson(writer, value_.cipherNameByPsk)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.endObject()
    }
}
