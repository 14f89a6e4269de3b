/*
 * Converts PostOmittedAutoSaveSitesV1Body to and from JSON, using one string adapter for both
 * fields. The fields have no defaults, so reading needs no mask or reflective constructor.
 * Instead, each value is checked for null when read, and for presence once the object ends.
 * Writing emits both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostOmittedAutoSaveSitesV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostOmittedAutoSaveSitesV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("encryption_key_id", "site")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PostOmittedAutoSaveSitesV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostOmittedAutoSaveSitesV1Body {
        reader.beginObject()
        var encryptionKeyId: String? = null
        var site: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once with unexpectedNull, which names both the property
                    // and its JSON key.
                    encryptionKeyId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id",
									reader)
                }
                1 -> {
                    site = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("site", "site", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which fails with missingProperty, so a
        // read succeeds only when both keys are present and non-null; a repeated key keeps its
        // last value.
        return PostOmittedAutoSaveSitesV1Body(
            encryptionKeyId = encryptionKeyId ?:
                    throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
							reader),
            site = site ?: throw Util.missingProperty("site", "site", reader)
        )
    }

    /**
     * A null value is rejected, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: PostOmittedAutoSaveSitesV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)
        writer.endObject()
    }
}
