/*
 * Moshi adapter that maps NeedOtpResponse to and from a JSON object with the single key need_otp.
 * fromJson scans the object, reads need_otp through a primitive boolean adapter and skips any
 * other key. If the key repeats, the last occurrence wins. A null value fails with unexpectedNull
 * and a missing key fails with missingProperty, so the flag is never defaulted. toJson rejects a
 * null model and writes the one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NeedOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NeedOtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("need_otp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "needOtp")

    override fun toString(): String = "GeneratedJsonAdapter(NeedOtpResponse)"

    override fun fromJson(reader: JsonReader): NeedOtpResponse {
        // Boxed so that null can mark the key as not yet seen.
        var needOtp: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> needOtp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needOtp",
                        "need_otp", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NeedOtpResponse(
                needOtp = needOtp ?: throw Util.missingProperty("needOtp", "need_otp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NeedOtpResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("need_otp")
        booleanAdapter.toJson(writer, value.needOtp)
        writer.endObject()
    }
}
