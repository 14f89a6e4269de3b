/*
 * Converts ReportSystemErrorContent to and from JSON objects, using one String adapter for both
 * fields. fromJson walks the object's keys in any order and keeps each value in a nullable local.
 * It builds the instance only after the whole object is read, and only if both values are present.
 * toJson always writes the two keys in the same fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportSystemErrorContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportSystemErrorContent>() {
    /**
     * selectName returns each key's position in this list, 0 for "service" and 1 for "trace_id",
     * so reordering it breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service", "trace_id")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "service")
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("ReportSystemErrorContent").append(')')
        }

    override fun fromJson(reader: JsonReader): ReportSystemErrorContent {
        var service: String? = null
        var traceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> service = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("service", "service", reader)
                1 -> traceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("traceId", "trace_id", reader)
                -1 -> {
                    // Keys not in options return -1 and are skipped along with their values, so
                    // extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty; an
        // explicit JSON null already failed above with unexpectedNull.
        return ReportSystemErrorContent(
                service = service ?: throw Util.missingProperty("service", "service", reader),
                traceId = traceId ?: throw Util.missingProperty("traceId", "trace_id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: ReportSystemErrorContent?) {
        // A null value is refused here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value_.traceId)
        writer.endObject()
    }
}
