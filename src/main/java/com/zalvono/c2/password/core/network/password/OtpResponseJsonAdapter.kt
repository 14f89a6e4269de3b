/*
 * Converts OtpResponse to and from a JSON object whose snake_case keys identity_code,
 * otp_request_resendable_at and otp_token_expired_at map to identityCode, otpRequestResendableAt
 * and otpTokenExpiredAt. fromJson matches each key against the options table and decodes its value
 * into a local, using the shared string or long adapter. It builds the OtpResponse only after the
 * object closes, so all three keys are required and none may be null. toJson writes the same three
 * keys in a fixed order and refuses a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OtpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtpResponse>() {
    /**
     * The order of this list matters: selectName returns 0, 1 or 2 by position here, and the
     * branches in fromJson assume that order, while a key that is not listed yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "identity_code",
        "otp_request_resendable_at",
        "otp_token_expired_at"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "identityCode"
    )
    /**
     * Bound to the primitive long type, this one adapter decodes both timestamp fields even though
     * it is looked up under the first field's name.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "otpRequestResendableAt"
    )

    override fun toString(): String {
        // A capacity of 33 equals the label's length: 21 characters for the prefix with its
        // parenthesis, 11 for OtpResponse and 1 for the closing parenthesis.
        return buildString(33) { append("GeneratedJsonAdapter(OtpResponse)") }
    }

    override fun fromJson(reader: JsonReader): OtpResponse {
        var identityCode: String? = null
        var otpRequestResendableAt: Long? = null
        var otpTokenExpiredAt: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    identityCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identityCode", "identity_code", reader)
                }
                1 -> {
                    otpRequestResendableAt =
                        (longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "otpRequestResendableAt",
                            "otp_request_resendable_at",
                            reader
                        ))
                }
                2 -> {
                    otpTokenExpiredAt =
                        (longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "otpTokenExpiredAt",
                            "otp_token_expired_at",
                            reader
                        ))
                }
            }
        }

        reader.endObject()

        // Reached only after endObject, so a null local here means the key never appeared, which
        // is reported as a missing property; a key repeated in the input keeps its last value.
        return OtpResponse(
            identityCode = identityCode ?: throw Util.missingProperty("identityCode", "identity_code", reader),
            otpRequestResendableAt = otpRequestResendableAt ?: throw Util.missingProperty("otpRequestResendableAt", "otp_request_resendable_at", reader),
            otpTokenExpiredAt = otpTokenExpiredAt ?: throw Util.missingProperty("otpTokenExpiredAt", "otp_token_expired_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("identity_code")
        stringAdapter.toJson(writer, value_.identityCode)
        writer.name("otp_request_resendable_at")
        longAdapter.toJson(writer, value_.otpRequestResendableAt)
        writer.name("otp_token_expired_at")
        longAdapter.toJson(writer, value_.otpTokenExpiredAt)
        writer.endObject()
    }
}
