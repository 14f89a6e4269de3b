/*
 * Converts PreferredRegion to and from a JSON object with the single key preferred_region. The
 * value itself is handed to the adapter Moshi supplies for the PreferredRegionPreferredRegion
 * enum. fromJson skips every other key and fails if preferred_region is null or missing. toJson
 * writes that one key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferredRegionJsonAdapter(moshi: Moshi) : JsonAdapter<PreferredRegion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preferred_region")

    /**
     * The last argument is the Kotlin property name, which Moshi uses when reporting errors. The
     * JSON key itself is held in options.
     */
    private val preferredRegionPreferredRegionAdapter: JsonAdapter<PreferredRegionPreferredRegion> =
            moshi.adapter(PreferredRegionPreferredRegion::class.java, emptySet(),
            "preferredRegion")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreferredRegion").append(')')
    }

    override fun fromJson(reader: JsonReader): PreferredRegion {
        var preferredRegion: PreferredRegionPreferredRegion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null value is rejected here as soon as it is read, whereas an absent key
                // is only rejected after endObject.
                0 -> preferredRegion = preferredRegionPreferredRegionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("preferredRegion", "preferred_region", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreferredRegion(
                preferredRegion = preferredRegion ?: throw
                        Util.missingProperty("preferredRegion", "preferred_region", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreferredRegion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preferred_region")
        preferredRegionPreferredRegionAdapter.toJson(writer, value_.preferredRegion)
        writer.endObject()
    }
}
