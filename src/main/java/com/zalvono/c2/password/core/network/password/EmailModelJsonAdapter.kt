/*
 * Converts EmailModel to and from a JSON object holding two strings, "encrypted" and "hash".
 * Reading matches each member name against a fixed options table, decodes both values with one
 * shared String adapter and skips any other member. The model is built only after the object
 * closes, so a key that never appeared can be reported. Writing emits both members in a fixed
 * order and rejects a null model.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@SuppressWarnings("OPT_IN_USAGE", "SpellCheckingInspection")
class EmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailModel>() {
    /**
     * Order here must match the when branches in fromJson: index 0 is encrypted and 1 is hash.
     */
    private val options = JsonReader.Options.of("encrypted", "hash")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "encrypted")

    override fun fromJson(reader: JsonReader): EmailModel {
        var encrypted: String? = null
        var hash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and a repeated key simply overwrites the
                // earlier value.
                0 -> encrypted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encrypted", "encrypted", reader)
                1 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash", "hash", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EmailModel(
            encrypted = encrypted ?: throw Util.missingProperty("encrypted", "encrypted", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: EmailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encrypted")
        stringAdapter.toJson(writer, value_.encrypted)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EmailModel").append(')')
    }
}
