/*
 * Reads and writes PostOmittedAutofillSitesV1Body as a JSON object with the keys encryption_key_id
 * and site, and hands both values to one String adapter obtained from Moshi. fromJson gathers
 * fields into nullable locals while walking the object and skips unknown keys. It builds the body
 * only after endObject, so a missing or null field raises an error instead of producing a partial
 * object. toJson writes both keys in a fixed order and rejects a null body.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PostOmittedAutofillSitesV1Body(
 *   val encryptionKeyId: kotlin.String,
 *   val site: kotlin.String
 * )
 * ```
 */
class PostOmittedAutofillSitesV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostOmittedAutofillSitesV1Body>() {
    /**
     * The position in this list is what selectName returns: 0 for encryption_key_id, 1 for site,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("encryption_key_id", "site")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "encryptionKeyId")
    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("PostOmittedAutofillSitesV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): PostOmittedAutofillSitesV1Body {
        var encryptionKeyId: String? = null
        var site: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here. That case is kept apart from an
                    // absent key, which is caught only after endObject.
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                }
                1 -> {
                    site = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("site",
                        "site", reader)
                }
                -1 -> {
                    // An unknown key is consumed along with its whole value, including nested
                    // content, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PostOmittedAutofillSitesV1Body(
            encryptionKeyId = encryptionKeyId ?: throw
                    Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
            site = site ?: throw Util.missingProperty("site", "site", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostOmittedAutofillSitesV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)

        writer.endObject()
    }
}
