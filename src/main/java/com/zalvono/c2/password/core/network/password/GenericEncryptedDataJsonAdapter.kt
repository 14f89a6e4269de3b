/*
 * Converts GenericEncryptedData to and from a JSON object with the keys encryption_key_id, id and
 * site, all non-null strings read through one shared String adapter. fromJson skips unknown keys,
 * rejects a null value at once, and after the closing brace rejects any key that never appeared.
 * toJson writes the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class GenericEncryptedDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<GenericEncryptedData>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("encryption_key_id", "id", "site")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    /**
     * Capacity 42 is the length of "GeneratedJsonAdapter(GenericEncryptedData)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GenericEncryptedData").append(')')
    }

    override fun fromJson(reader: JsonReader): GenericEncryptedData? {
        var localEncryptionKeyId: String? = null
        var localId: String? = null
        var localSite: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value lands the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull immediately; a repeated key keeps its last
                // value.
                0 -> localEncryptionKeyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "encryptionKeyId", "encryption_key_id", reader)
                1 -> localId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                        "id", reader)
                2 -> localSite = stringAdapter.fromJson(reader) ?: throw unexpectedNull("site",
                        "site", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // A local that is still null means its key never appeared, and the checks run in argument
        // order; for example {"id":"a","site":"b"} fails on encryptionKeyId.
        return GenericEncryptedData(
                encryptionKeyId = localEncryptionKeyId ?: throw missingProperty(
                        "encryptionKeyId", "encryption_key_id", reader),
                id = localId ?: throw missingProperty("id", "id", reader),
                site = localSite ?: throw missingProperty("site", "site", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GenericEncryptedData?) {
        // Throws instead of writing JSON null; callers must wrap the adapter in nullSafe() to
        // write nullable values.
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("site")
        stringAdapter.toJson(writer, value_.site)
        writer.endObject()
    }
}
