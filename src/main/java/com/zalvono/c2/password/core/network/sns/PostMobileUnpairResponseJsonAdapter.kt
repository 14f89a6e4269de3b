/*
 * Converts a PostMobileUnpairResponse to and from a JSON object with the keys success, error,
 * errinfo and message. Reading looks each key up in a fixed options table and hands the value to
 * the matching nullable adapter. It skips unknown keys and builds the response once the object
 * closes. Writing emits the same four keys in the same order, and one string adapter serves both
 * errinfo and message.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostMobileUnpairResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMobileUnpairResponse>() {
    /**
     * Index order here must match the branches in fromJson: selectName returns 0 for success
     * through 3 for message, so reordering this list would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "error", "errinfo",
            "message")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "success")

    private val nullableSnsErrorTypeAdapter: JsonAdapter<SnsErrorType?> =
            moshi.adapter(SnsErrorType::class.java, emptySet(), "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "errorInfo")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("PostMobileUnpairResponse").append(')') }

    /**
     * Keys absent from the input leave their field null, and a repeated key keeps its later value
     * because each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader): PostMobileUnpairResponse {
        var success: Boolean? = null
        var error: SnsErrorType? = null
        var errorInfo: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = nullableBooleanAdapter.fromJson(reader)
                1 -> error = nullableSnsErrorTypeAdapter.fromJson(reader)
                2 -> errorInfo = nullableStringAdapter.fromJson(reader)
                3 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because after skipName alone the next selectName
                    // would land on the value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostMobileUnpairResponse(
            success = success,
            error = error,
            errorInfo = errorInfo,
            message = message
        )
    }

    /**
     * All four names are written even for null fields; whether a null actually appears in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostMobileUnpairResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)
        writer.name("error")
        nullableSnsErrorTypeAdapter.toJson(writer, value_.error)
        writer.name("errinfo")
        nullableStringAdapter.toJson(writer, value_.errorInfo)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
