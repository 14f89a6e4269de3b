/*
 * Converts NewsWithDetailV1 to and from a JSON object with the keys id, name, show_date, modifyts,
 * c2_service and details. fromJson reads the keys in any order into nullable locals, using the
 * Long adapter for id, the shared String adapter for the four text keys and a list adapter for
 * details, then builds the instance once the object is closed. toJson writes the six keys in a
 * fixed order, and details goes through the list adapter. A JSON null, an absent key, or a null
 * value passed to toJson each throws.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class NewsWithDetailV1JsonAdapter(moshi: Moshi) : JsonAdapter<NewsWithDetailV1>() {
    /**
     * selectName returns a name's index in this list, so the order must match the branches in
     * fromJson: index 4 is c2_service and index 5 is details.
     */
    private val `options`: JsonReader.Options = JsonReader.Options.of("id", "name",
    "show_date", "modifyts", "c2_service", "details")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    /**
     * The parameterized type asks Moshi for a List<NewsDetailV1> adapter, which reads every array
     * element through the adapter resolved for NewsDetailV1, so a failure in one detail fails the
     * whole item.
     */
    private val listOfNewsDetailV1Adapter: JsonAdapter<List<NewsDetailV1>> =
            moshi.adapter<List<NewsDetailV1>>(Types.newParameterizedType(List::class.java,
            NewsDetailV1::class.java), emptySet(), "details")

    @Suppress("DEPRECATION")
    override fun toString(): String {
        // The capacity 38 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 16 for "NewsWithDetailV1" and 1 for the closing parenthesis.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("NewsWithDetailV1").append(')') }
    }

    override fun fromJson(reader: JsonReader): NewsWithDetailV1 {
        var result0: Long? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        // An empty array gives an empty list, which passes the null check; only a JSON null for
        // details throws.
        var result5: List<NewsDetailV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    result0 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    // name
                    result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                2 -> {
                    // showDate
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDate",
                        "show_date", reader)
                }
                3 -> {
                    // modifyts
                    result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifyts", "modifyts", reader)
                }
                4 -> {
                    // c2Service
                    result4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "c2Service", "c2_service", reader)
                }
                5 -> {
                    // details
                    result5 = listOfNewsDetailV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
                        "details", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped with their whole value, so the next loop pass
                    // starts at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here means its key never appeared; the error names both the
        // property and the JSON key, such as c2Service and c2_service.
        return NewsWithDetailV1(
            id = result0 ?: throw Util.missingProperty("id", "id", reader),
            name = result1 ?: throw Util.missingProperty("name", "name", reader),
            showDate = result2 ?: throw Util.missingProperty("showDate", "show_date",
                reader),
            modifyts = result3 ?: throw Util.missingProperty("modifyts", "modifyts",
                reader),
            c2Service = result4 ?: throw Util.missingProperty("c2Service", "c2_service",
                reader),
            details = result5 ?: throw Util.missingProperty("details", "details", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsWithDetailV1?) {
        if (value == null) {
            // Callers that need to write a nullable NewsWithDetailV1 wrap this adapter with
            // nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("show_date")
        stringAdapter.toJson(writer, value.showDate)
        writer.name("modifyts")
        stringAdapter.toJson(writer, value.modifyts)
        writer.name("c2_service")
        stringAdapter.toJson(writer, value.c2Service)
        writer.name("details")
        // Each detail is written as a nested object inside a JSON array under the details key.
        listOfNewsDetailV1Adapter.toJson(writer, value.details)
        writer.endObject()
    }
}
