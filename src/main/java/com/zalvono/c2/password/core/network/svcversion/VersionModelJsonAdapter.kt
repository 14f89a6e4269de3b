/*
 * Moshi adapter that reads and writes VersionModel as a JSON object with latest_version and
 * min_version. fromJson matches each name against a prebuilt Options table, keeps each value in a
 * nullable local and skips unknown names. It throws if either field is null or absent. toJson
 * writes both fields in fixed order and rejects a null value.
 */
package com.zalvono.c2.password.core.network.svcversion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionModel>() {
    /**
     * The order of names here sets the selectName results: 0 is latest_version and 1 is
     * min_version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latest_version", "min_version")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
	        "latestVersion")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("VersionModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VersionModel {
        var latestVersion: Long? = null
        var minVersion: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites the earlier value, while an explicit JSON null
                // throws at once.
                0 -> latestVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersion", "latest_version", reader)
                1 -> minVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minVersion", "min_version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are found only after the whole object has been read, so
        // {"latest_version":5} fails here on min_version.
        return VersionModel(
            latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion", "latest_version", reader),
            minVersion = minVersion ?: throw Util.missingProperty("minVersion", "min_version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VersionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latest_version")
        longAdapter.toJson(writer, value_.latestVersion)
        writer.name("min_version")
        longAdapter.toJson(writer, value_.minVersion)
        writer.endObject()
    }
}
