/*
 * Converts ProjectInfo to and from a JSON object whose only field is the required syno_uid string.
 * fromJson ignores any other key. It rejects a null value as soon as it is read and a missing key
 * after the object closes. toJson writes the single key back.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("syno_uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "synoUid")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ProjectInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ProjectInfo {
        var synoUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the Kotlin property synoUid and the JSON key syno_uid, so a
                // failure can be traced from either side.
                0 -> synoUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("synoUid",
                        "syno_uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProjectInfo(
                synoUid = synoUid ?: throw Util.missingProperty("synoUid", "syno_uid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProjectInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("syno_uid")
        stringAdapter.toJson(writer, value_.synoUid)
        writer.endObject()
    }
}
