/*
 * Reads and writes DeleteTenantBlockedEmailsV1Body as a JSON object with one required "hashes"
 * string array. Keys are matched through the options table, and only index 0 is kept. Values go
 * through a List<String> adapter that moshi supplies once at construction, and serialization
 * writes that single key through the same adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteTenantBlockedEmailsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantBlockedEmailsV1Body>() {
    /**
     * selectName returns 0 when the key is "hashes" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hashes")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hashes")

    /**
     * 53 = 21 characters of "GeneratedJsonAdapter(" + 31 of the type name + 1 for ")".
     */
    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("DeleteTenantBlockedEmailsV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteTenantBlockedEmailsV1Body {
        var hashes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "hashes": null throws a JsonDataException that carries the reader path. If
                    // the key is repeated, the later array replaces the earlier one.
                    hashes = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("hashes", "hashes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {"other":1} never sets hashes and ends in a missing-property error.
        return DeleteTenantBlockedEmailsV1Body(
            hashes = hashes ?: throw Util.missingProperty("hashes", "hashes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTenantBlockedEmailsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashes")
        listOfStringAdapter.toJson(writer, value_.hashes)
        writer.endObject()
    }
}
