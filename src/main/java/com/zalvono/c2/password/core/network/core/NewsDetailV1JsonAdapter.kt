/*
 * Converts NewsDetailV1 to and from a JSON object with the keys lang, title, content, publish and
 * modifyts. fromJson reads the keys in any order into nullable locals, using the Boolean adapter
 * for publish and the shared String adapter for the other four, and builds the instance once the
 * object is closed. toJson writes all five keys in a fixed order. A JSON null for a key, an absent
 * key, or a null value passed to toJson each throws.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NewsDetailV1JsonAdapter(moshi: Moshi) : JsonAdapter<NewsDetailV1>() {
    /**
     * Index 3 here is publish, which must stay paired with the branch that reads through
     * booleanAdapter; moving a name changes which branch handles it.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("lang",
        "title", "content", "publish", "modifyts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "lang")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "publish")

    @Suppress("DEPRECATION")
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("NewsDetailV1").append(')') }

    override fun fromJson(reader: JsonReader): NewsDetailV1 {
        // Each local is null until its key is read; a later duplicate key replaces the earlier
        // value.
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Boolean? = null
        var result4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // lang
                    result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lang",
                        "lang", reader)
                }
                1 -> {
                    // title
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    // content
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                }
                3 -> {
                    // publish
                    result3 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publish",
                        "publish", reader)
                }
                4 -> {
                    // modifyts
                    result4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifyts",
                        "modifyts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised key is dropped together with its whole value, so extra
                    // server fields do not break reading.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen in the object leaves its local null and throws here, for example a
        // detail without modifyts.
        return NewsDetailV1(
            lang = result0 ?: throw Util.missingProperty("lang", "lang", reader),
            title = result1 ?: throw Util.missingProperty("title", "title", reader),
            content = result2 ?: throw Util.missingProperty("content", "content", reader),
            publish = result3 ?: throw Util.missingProperty("publish", "publish", reader),
            modifyts = result4 ?: throw Util.missingProperty("modifyts", "modifyts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsDetailV1?) {
        if (value == null) {
            // Callers that need to write a nullable NewsDetailV1 wrap this adapter with
            // nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("publish")
        booleanAdapter.toJson(writer, value.publish)
        writer.name("modifyts")
        stringAdapter.toJson(writer, value.modifyts)
        writer.endObject()
    }
}
