/*
 * Serializes DeleteTenantVaultGroupsByGroupV1Body as a JSON object holding one required "ids"
 * string array and parses it back. fromJson walks every key, keeps only "ids" and skips the rest.
 * It then fails if ids never arrived. toJson always emits exactly that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeleteTenantVaultGroupsByGroupV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultGroupsByGroupV1Body>() {
    /**
     * A matched "ids" makes selectName return 0; an unmatched key makes it return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ids")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    /**
     * 21 + 36 + 1 = 58, so the builder never has to grow.
     */
    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("DeleteTenantVaultGroupsByGroupV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteTenantVaultGroupsByGroupV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null value throws immediately with the reader path. If "ids" occurs twice,
                    // the second array overwrites the first.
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
        // Only a missing key leaves ids null at this point, which raises the missing-property
        // error. An empty array is valid.
        return DeleteTenantVaultGroupsByGroupV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultGroupsByGroupV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
