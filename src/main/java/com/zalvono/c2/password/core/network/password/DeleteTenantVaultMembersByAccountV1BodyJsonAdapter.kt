/*
 * Reads and writes DeleteTenantVaultMembersByAccountV1Body as a JSON object with a single required
 * "ids" string array. The options table picks out that key during parsing, and a list adapter from
 * moshi decodes and encodes its value. Other keys are skipped, while null or absent ids raise
 * errors.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteTenantVaultMembersByAccountV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultMembersByAccountV1Body>() {
    /**
     * selectName gives 0 for "ids" and -1 for anything else, and the when in fromJson branches on
     * those two results.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    /**
     * 61 characters exactly: 21 for "GeneratedJsonAdapter(", 39 for the type name and 1 for ")".
     */
    override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("DeleteTenantVaultMembersByAccountV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteTenantVaultMembersByAccountV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "ids": null is not treated as missing; it throws unexpectedNull. With a
                    // duplicate key, the last value wins.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ids", "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here can only come from an absent key, as in {}. An empty array still builds a
        // body with no ids.
        return DeleteTenantVaultMembersByAccountV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultMembersByAccountV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        // An empty list is written as "ids":[], so the key is present even when there are no ids.
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
