/*
 * Converts NewsArticleV1 to and from a JSON object with the keys id, date, service_key, title and
 * content. fromJson reads the keys in any order into nullable locals through the shared Long or
 * String adapter, and builds the instance only after the object is closed. toJson writes the same
 * five keys in a fixed order. A JSON null or an absent key throws while reading, and a null value
 * throws while writing.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NewsArticleV1JsonAdapter(moshi: Moshi) : JsonAdapter<NewsArticleV1>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson depend
     * on this order: "service_key" is index 2 and feeds serviceKey.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("id", "date",
    "service_key", "title", "content")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * One String adapter is shared by date, service_key, title and content, although "date" is the
     * field name given to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "date")

    @Suppress("DEPRECATION")
    override fun toString(): String {
        // The capacity 35 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 13 for "NewsArticleV1" and 1 for the closing parenthesis.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("NewsArticleV1").append(')') }
    }

    override fun fromJson(reader: JsonReader): NewsArticleV1 {
        // Each local stays null until its key is read, which is how a missing key is detected
        // after the loop; a repeated key overwrites the earlier value.
        var result0: Long? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    // date
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                }
                2 -> {
                    // serviceKey
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceKey",
                        "service_key", reader)
                }
                3 -> {
                    // title
                    result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                4 -> {
                    // content
                    result4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName gives -1 for a name not in options; skipping both the name and
                    // its value, even a nested object or array, leaves the reader at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws here, naming both the Kotlin
        // property and the JSON key, for example serviceKey and service_key.
        return NewsArticleV1(
            id = result0 ?: throw Util.missingProperty("id", "id", reader),
            date = result1 ?: throw Util.missingProperty("date", "date", reader),
            serviceKey = result2 ?: throw Util.missingProperty("serviceKey", "service_key",
                reader),
            title = result3 ?: throw Util.missingProperty("title", "title", reader),
            content = result4 ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsArticleV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("service_key")
        stringAdapter.toJson(writer, value.serviceKey)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
