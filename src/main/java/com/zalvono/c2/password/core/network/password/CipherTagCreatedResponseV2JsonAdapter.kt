/*
 * Reads and writes CipherTagCreatedResponseV2 as a JSON object with one ids array of strings.
 * Reading skips unknown keys and requires ids to be present and non-null, while an empty array is
 * accepted and yields an empty list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CipherTagCreatedResponseV2JsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherTagCreatedResponseV2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * Built from a parameterized List<String> type so that Moshi resolves its collection adapter,
     * which reads each element with the String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "ids")

    /**
     * Capacity 48 is the exact length: 21 for the prefix, 26 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CipherTagCreatedResponseV2").append(')')
    }

    override fun fromJson(reader: JsonReader): CipherTagCreatedResponseV2 {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { 
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Throws here if no ids key appeared anywhere in the object.
        return CipherTagCreatedResponseV2(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherTagCreatedResponseV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
