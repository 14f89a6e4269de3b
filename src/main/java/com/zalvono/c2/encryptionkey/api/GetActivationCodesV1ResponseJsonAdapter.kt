/*
 * Converts GetActivationCodesV1Response to and from a JSON object with snake_case keys using
 * Moshi. Delegate adapters for Boolean, String, Long and C2UserPreSharedKeyWithKeyId are fetched
 * from the Moshi instance once, at construction, and reused for every call. fromJson matches each
 * key to an index in options, decodes its value with the matching delegate, and holds it in a
 * nullable local. It builds the response only after the whole object has been read. toJson writes
 * all eight keys back in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "FunctionName")
public class GetActivationCodesV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetActivationCodesV1Response>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches 0 to 7
     * in fromJson must follow this exact order; reordering the list would put values into the
     * wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("disabled",
            "encryption_key_id", "id", "last_modified_at", "pre_shared_key", "private_key",
            "public_key", "top_level_aes_key")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "disabled")

    /**
     * This one adapter serves all five String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "lastModifiedAt")

    private val c2UserPreSharedKeyWithKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithKeyId> = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java,
            emptySet(), "preSharedKey")

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("GetActivationCodesV1Response").append(')')
        }

    public override fun fromJson(reader: JsonReader): GetActivationCodesV1Response {
        // Each local stays null until its key is read, which is how a missing key is told apart
        // from one that is present.
        var disabled: Boolean? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        var lastModifiedAt: Long? = null
        var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var topLevelAesKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. If a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull, not
                // later with missingProperty.
                0 -> disabled = this.booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("disabled", "disabled", reader)
                1 -> encryptionKeyId = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("encryptionKeyId", "encryption_key_id",
                        reader)
                2 -> id = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                3 -> lastModifiedAt = this.longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastModifiedAt", "last_modified_at",
                        reader)
                4 -> preSharedKey = this.c2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preSharedKey", "pre_shared_key",
                        reader)
                5 -> privateKey = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("privateKey", "private_key", reader)
                6 -> publicKey = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("publicKey", "public_key", reader)
                7 -> topLevelAesKey = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("topLevelAesKey", "top_level_aes_key",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well, or the next pass of the loop would read
                    // this entry's value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        // Checks run only after the object is closed, so keys may come in any order.
        reader.endObject()
        // The checks run in argument order, so the first absent key in that order is the one
        // reported. For example, input with neither id nor private_key throws missingProperty for
        // id.
        return GetActivationCodesV1Response(
            disabled = disabled ?: throw Util.missingProperty("disabled", "disabled", reader),
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                    "encryption_key_id", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                    "last_modified_at", reader),
            preSharedKey = preSharedKey ?: throw Util.missingProperty("preSharedKey",
                    "pre_shared_key", reader),
            privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key",
                    reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                    reader),
            topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
                    "top_level_aes_key", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value_`: GetActivationCodesV1Response?): Unit {
        // Null is rejected rather than written as JSON null; callers that need null must use the
        // nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, whatever their order in the input, and
        // unknown keys skipped by fromJson are not kept.
        writer.beginObject()
        writer.name("disabled")
        this.booleanAdapter.toJson(writer, value_.disabled)
        writer.name("encryption_key_id")
        this.stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("last_modified_at")
        this.longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("pre_shared_key")
        this.c2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("private_key")
        this.stringAdapter.toJson(writer, value_.privateKey)
        writer.name("public_key")
        this.stringAdapter.toJson(writer, value_.publicKey)
        writer.name("top_level_aes_key")
        this.stringAdapter.toJson(writer, value_.topLevelAesKey)
        writer.endObject()
    }
}
