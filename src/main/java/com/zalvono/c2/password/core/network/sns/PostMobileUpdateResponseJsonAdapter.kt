/*
 * Reads and writes PostMobileUpdateResponse as a JSON object keyed success, error, errinfo and
 * message, where errinfo feeds the errorInfo property. fromJson walks the object with a fixed key
 * table, decodes each known value through a nullable adapter and discards unknown pairs. It
 * constructs the response after endObject, and toJson writes the four keys back in table order.
 */
package com.zalvono.c2.password.core.network.sns

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostMobileUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMobileUpdateResponse>() {
    /**
     * Positions in this table are what selectName returns, so 0 to 3 must stay lined up with the
     * when branches in fromJson; an unlisted key yields -1.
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
            append("GeneratedJsonAdapter(").append("PostMobileUpdateResponse").append(')') }

    /**
     * Missing keys stay null, and a duplicated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PostMobileUpdateResponse {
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
                    // skipValue after skipName moves past the whole unknown pair; without it the
                    // value would be read as the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostMobileUpdateResponse(
            success = success,
            error = error,
            errorInfo = errorInfo,
            message = message
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostMobileUpdateResponse?) {
        // A null response throws instead of writing JSON null; the nullSafe() wrapper named in the
        // message deals with null before this method is reached.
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
