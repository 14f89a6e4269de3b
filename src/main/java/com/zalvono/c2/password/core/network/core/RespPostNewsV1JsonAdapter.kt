/*
 * Reads and writes RespPostNewsV1 as a JSON object with two required long fields, both served by
 * one shared long adapter taken from Moshi. fromJson collects the fields in any key order into
 * nullable locals and builds the object only after the closing brace.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RespPostNewsV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespPostNewsV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("updated_articles",
        "updated_versions")

    /**
     * This adapter is shared by both fields, even though it is requested under the name
     * updatedArticles.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "updatedArticles")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RespPostNewsV1)"
    }

    override fun fromJson(reader: JsonReader): RespPostNewsV1 {
        var updatedArticles: Long? = null
        var updatedVersions: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"updated_articles": 3, "x": true, "updated_versions": 7} gives the indexes
            // 0, -1 and 1, so x is skipped and the result is RespPostNewsV1(3, 7). If a key
            // repeats, its last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    updatedArticles = longAdapter.fromJson(reader)
                    if (updatedArticles == null) {
                        throw Util.unexpectedNull("updatedArticles", "updated_articles", reader)
                    }
                }
                1 -> {
                    updatedVersions = longAdapter.fromJson(reader)
                    if (updatedVersions == null) {
                        throw Util.unexpectedNull("updatedVersions", "updated_versions", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either field is missing from the object, this throws and names both the Kotlin
        // property and its JSON key.
        return RespPostNewsV1(
                updatedArticles = updatedArticles ?: throw Util.missingProperty("updatedArticles",
                        "updated_articles", reader),
                updatedVersions = updatedVersions ?: throw Util.missingProperty("updatedVersions",
                        "updated_versions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespPostNewsV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated_articles")
        longAdapter.toJson(writer, value_.updatedArticles)
        writer.name("updated_versions")
        longAdapter.toJson(writer, value_.updatedVersions)
        writer.endObject()
    }
}
