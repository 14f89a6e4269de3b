/*
 * Reads and writes RobotTokenInfo as a JSON object whose only known key is "syno_uid", which maps
 * to the synoUid property through Moshi's String adapter. Parsing scans each key once. Index 0
 * from the options table stores the string, and -1 skips an unknown key together with its value.
 * After the object closes, an absent key raises an error that names both the property and the JSON
 * key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RobotTokenInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RobotTokenInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("syno_uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "synoUid")

    /**
     * 36 is the exact length of the string: 21 for the text up to '(', 14 for the type name, and 1
     * for ')'.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RobotTokenInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RobotTokenInfo {
        var synoUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of being kept.
                    synoUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synoUid", "syno_uid",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RobotTokenInfo(
                synoUid = synoUid ?: throw Util.missingProperty("synoUid", "syno_uid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RobotTokenInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("syno_uid")
        stringAdapter.toJson(writer, value_.synoUid)
        writer.endObject()
    }
}
