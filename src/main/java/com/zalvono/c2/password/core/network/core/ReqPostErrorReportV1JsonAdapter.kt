/*
 * Converts ReqPostErrorReportV1 to and from JSON with Moshi. fromJson starts with eight null
 * locals, fills in those whose keys appear, skips any other keys and then builds the class. toJson
 * writes all eight keys in a fixed order. One shared nullable string adapter handles every field,
 * so no field is required and none rejects null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReqPostErrorReportV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqPostErrorReportV1>() {
    /**
     * The order of this list sets the indexes that selectName returns in fromJson: 0 is synouid
     * and 7 is client_version. Reordering it means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("synouid", "service", "url",
        "method", "status", "error", "trace_id", "client_version")

    /**
     * This adapter is reused for all eight fields, and a JSON null reads back as null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "synouid")

    /**
     * The capacity of 42 is the exact length: 21 characters of prefix, 20 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ReqPostErrorReportV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostErrorReportV1 {
        var synouid: String? = null
        var service: String? = null
        var url: String? = null
        var method: String? = null
        var status: String? = null
        var error: String? = null
        var traceId: String? = null
        var clientVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> synouid = nullableStringAdapter.fromJson(reader)
                1 -> service = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                3 -> method = nullableStringAdapter.fromJson(reader)
                4 -> status = nullableStringAdapter.fromJson(reader)
                5 -> error = nullableStringAdapter.fromJson(reader)
                6 -> traceId = nullableStringAdapter.fromJson(reader)
                7 -> clientVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReqPostErrorReportV1(
            synouid = synouid,
            service = service,
            url = url,
            method = method,
            status = status,
            error = error,
            traceId = traceId,
            clientVersion = clientVersion,
        )
    }

    /**
     * A null report is refused, so callers that need null must wrap the adapter with nullSafe().
     * Null fields are still written by name, and whether they appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ReqPostErrorReportV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("synouid")
        nullableStringAdapter.toJson(writer, value_.synouid)
        writer.name("service")
        nullableStringAdapter.toJson(writer, value_.service)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("trace_id")
        nullableStringAdapter.toJson(writer, value_.traceId)
        writer.name("client_version")
        nullableStringAdapter.toJson(writer, value_.clientVersion)
        writer.endObject()
    }
}
