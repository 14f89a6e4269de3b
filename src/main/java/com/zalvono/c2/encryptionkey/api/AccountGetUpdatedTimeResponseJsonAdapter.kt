/*
 * Converts AccountGetUpdatedTimeResponse to and from JSON for Moshi. Reading walks the object's
 * names, matches only last_modified_at, skips any other name along with its value, and then builds
 * the response. Writing emits just that one field. Both directions pass the number itself to the
 * Long adapter taken from the Moshi instance.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountGetUpdatedTimeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountGetUpdatedTimeResponse>() {
    /**
     * Index 0 is the only position selectName can return for this table; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("last_modified_at")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "lastModifiedAt")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("AccountGetUpdatedTimeResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AccountGetUpdatedTimeResponse {
        var lastModifiedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in this field fails right away instead of being treated as a missing
                // field.
                0 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the field never appeared, lastModifiedAt is still null here and missingProperty is
        // thrown.
        return AccountGetUpdatedTimeResponse(
            lastModifiedAt = lastModifiedAt ?: throw
                    Util.missingProperty("lastModifiedAt", "last_modified_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountGetUpdatedTimeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.endObject()
    }
}
