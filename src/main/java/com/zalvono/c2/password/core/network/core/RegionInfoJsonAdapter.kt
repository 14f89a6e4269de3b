/*
 * Reads and writes RegionInfo as a JSON object whose three keys are all required. fromJson fills
 * local variables as keys arrive in any order and skips unknown keys. It builds the object only
 * after the closing brace, throwing if a key was null or never seen. toJson writes the same three
 * keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RegionInfo>() {
    /**
     * selectName returns this position: 0 for id, 1 for description, 2 for this.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "this")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "_this")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RegionInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): RegionInfo {
        var id: String? = null
        var description: String? = null
        var _this: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description",
                                reader)
                    }
                }
                2 -> {
                    _this = booleanAdapter.fromJson(reader)
                    if (_this == null) {
                        throw Util.unexpectedNull("_this", "this", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These throws report a key that never appeared (missingProperty); a key present with null
        // was already rejected inside the loop.
        return RegionInfo(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                _this = _this ?: throw Util.missingProperty("_this", "this", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegionInfo?) {
        // A null RegionInfo is refused here; writing one requires wrapping this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("this")
        booleanAdapter.toJson(writer, value_._this)
        writer.endObject()
    }
}
