/*
 * Reads and writes RegionsInfo as a JSON object with one required key, regions, and hands the
 * array to a list adapter built for RegionInfo elements; other keys are skipped.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegionsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RegionsInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("regions")

    /**
     * Types.newParameterizedType keeps the element type at runtime, so Moshi can supply a list
     * adapter that converts each element as a RegionInfo.
     */
    private val listOfRegionInfoAdapter: JsonAdapter<List<RegionInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RegionInfo::class.java), emptySet(), "regions")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RegionsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RegionsInfo {
        var regions: List<RegionInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array gives an empty list and passes; only a JSON null or a missing
                    // key throws.
                    regions = listOfRegionInfoAdapter.fromJson(reader)
                    if (regions == null) {
                        throw Util.unexpectedNull("regions", "regions", reader)
                    }
                }
            }
        }
        reader.endObject()
        return RegionsInfo(
                regions = regions ?: throw Util.missingProperty("regions", "regions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegionsInfo?) {
        // A null RegionsInfo is refused; wrap this adapter with nullSafe() to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("regions")
        listOfRegionInfoAdapter.toJson(writer, value_.regions)
        writer.endObject()
    }
}
