/*
 * Converts the pre-shared-key body to and from a JSON object with the keys
 * c2_user_pre_shared_key_id and tenant_key_by_psk. Reading matches each name to its index in
 * options and reads both values through one shared String adapter. Both fields are required, so an
 * explicit null or a missing key throws instead of building the body.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTenantKeyEncryptedByPskv1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostTenantKeyEncryptedByPskv1Body>() {
    /**
     * Order matters: selectName returns 0 for the first name and 1 for the second, and the
     * branches in fromJson rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("c2_user_pre_shared_key_id",
        "tenant_key_by_psk")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "c2UserPreSharedKeyId")

    /**
     * 55 is the exact length of the result: 21 characters of prefix, 33 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("PostTenantKeyEncryptedByPskv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostTenantKeyEncryptedByPskv1Body {
        var c2UserPreSharedKeyId: String? = null
        var tenantKeyByPsk: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> c2UserPreSharedKeyId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id", reader)

                1 -> tenantKeyByPsk = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tenantKeyByPsk", "tenant_key_by_psk", reader)

                -1 -> {
                    // A key outside options yields -1, and both its name and its value are
                    // skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and throws missingProperty, while a key
        // that appears twice keeps its last value.
        return PostTenantKeyEncryptedByPskv1Body(
            c2UserPreSharedKeyId = c2UserPreSharedKeyId ?:
                    throw Util.missingProperty("c2UserPreSharedKeyId", "c2_user_pre_shared_key_id",
                reader),
            tenantKeyByPsk = tenantKeyByPsk ?:
                    throw Util.missingProperty("tenantKeyByPsk", "tenant_key_by_psk", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTenantKeyEncryptedByPskv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("c2_user_pre_shared_key_id")
        stringAdapter.toJson(writer, value_.c2UserPreSharedKeyId)
        writer.name("tenant_key_by_psk")
        stringAdapter.toJson(writer, value_.tenantKeyByPsk)
        writer.endObject()
    }
}
