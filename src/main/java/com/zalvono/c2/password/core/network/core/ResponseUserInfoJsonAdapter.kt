/*
 * Maps ResponseUserInfo to and from {"data": ...}, reusing one UserInfo adapter obtained from
 * Moshi when this adapter is built. fromJson reads keys until the object ends, keeps the value of
 * "data" and skips anything else. It then fails if "data" never appeared. toJson writes exactly
 * that one key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseUserInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
            emptySet(), "data")

    /**
     * 38 is the exact output length: 21 for the text up to '(', 16 for the type name, and 1 for
     * ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ResponseUserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ResponseUserInfo {
        var data_: UserInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data_ = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName; otherwise the reader would next meet the
                    // orphaned value where it expects a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ResponseUserInfo(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        userInfoAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
