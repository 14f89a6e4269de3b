/*
 * Converts PostMobileStatResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per value type, including a parameterized list adapter.
 * fromJson walks the object's keys, matches them against options by index and builds the object
 * from the collected locals. toJson writes all six keys in a fixed order through the same
 * delegates.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PostMobileStatResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMobileStatResponse>() {
    /**
     * The index order must match the when branches: 0 success, 1 error, 2 errinfo, 3 message, 4
     * categories, 5 name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "errinfo",
            "message", "categories", "name")

    /**
     * The boxed Boolean type lets JSON null decode as null instead of failing as a primitive
     * would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableSnsErrorTypeAdapter: JsonAdapter<SnsErrorType?> =
            moshi.adapter(SnsErrorType::class.java, emptySet(), "error")

    /**
     * This single String adapter decodes and encodes errinfo, message and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorInfo")

    /**
     * List<String> is erased at runtime, so Types.newParameterizedType builds the full generic
     * type for Moshi's collection adapter; for example, ["a","b"] becomes a two-element list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostMobileStatResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): PostMobileStatResponse {
        var success: Boolean? = null
        var error: SnsErrorType? = null
        var errorInfo: String? = null
        var message: String? = null
        var categories: List<String>? = null
        var name: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, and an absent key stays null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped first and
                    // then its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> error = nullableSnsErrorTypeAdapter.fromJson(reader)
                2 -> errorInfo = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                4 -> categories = nullableListOfStringAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"success":false,"categories":["x"]} this yields success=false and categories=[x],
        // with the other four properties null.
        return PostMobileStatResponse(
            success = success,
            error = error,
            errorInfo = errorInfo,
            message = message,
            categories = categories,
            name = name,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostMobileStatResponse?) {
        // A null object is refused here, and nullSafe() wraps the adapter to emit JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever order they were read in.
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("error")
        nullableSnsErrorTypeAdapter.toJson(writer, value_.error)
        writer.name("errinfo")
        nullableStringAdapter.toJson(writer, value_.errorInfo)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("categories")
        nullableListOfStringAdapter.toJson(writer, value_.categories)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
