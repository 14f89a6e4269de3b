/*
 * Converts PostMobilePairResponse to and from JSON with Moshi's streaming reader and writer. The
 * constructor fetches one delegate adapter per value type from the given Moshi. fromJson matches
 * each key against options by index and fills locals, then builds the object. toJson writes the
 * five keys back in a fixed order and hands every value to those delegates.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PostMobilePairResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMobilePairResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 success, 1 target_id, 2
     * error, 3 errinfo, 4 message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "target_id", "error",
            "errinfo", "message")

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive, so JSON null reads as
     * null; the last argument names the property in error messages.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "targetId")

    private val nullableSnsErrorTypeAdapter: JsonAdapter<SnsErrorType?> =
            moshi.adapter(SnsErrorType::class.java, emptySet(), "error")

    /**
     * One String adapter serves both errinfo and message.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorInfo")

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostMobilePairResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): PostMobilePairResponse {
        var success: Boolean? = null
        var targetId: Long? = null
        var error: SnsErrorType? = null
        var errorInfo: String? = null
        var message: String? = null
        reader.beginObject()
        // If a key appears twice, its last value wins, and a key that never appears leaves its
        // property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value are skipped; for example, an extra "debug":{...} is
                    // dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> targetId = nullableLongAdapter.fromJson(reader)
                2 -> error = nullableSnsErrorTypeAdapter.fromJson(reader)
                3 -> errorInfo = nullableStringAdapter.fromJson(reader)
                4 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"success":true,"target_id":42} this builds success=true and targetId=42, with
        // error, errorInfo and message left null.
        return PostMobilePairResponse(
            success = success,
            targetId = targetId,
            error = error,
            errorInfo = errorInfo,
            message = message,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostMobilePairResponse?) {
        // A null object is refused here, and nullSafe() wraps the adapter to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are written even when their values are null, and the writer's
        // serializeNulls setting decides whether those keys appear.
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("target_id")
        nullableLongAdapter.toJson(writer, value_.targetId)
        writer.name("error")
        nullableSnsErrorTypeAdapter.toJson(writer, value_.error)
        writer.name("errinfo")
        nullableStringAdapter.toJson(writer, value_.errorInfo)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
