/*
 * Converts between a two-key JSON object and PreRegisterV1ResponseBody, where both values are
 * required strings handled by one shared String adapter. fromJson accepts the keys in any order,
 * skips unknown ones and builds the object only after the closing brace. toJson writes both keys
 * in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreRegisterV1ResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreRegisterV1ResponseBody>() {
    /**
     * Index 0 is account_verification_text and index 1 is recovery_verification_text, matching the
     * branches of fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_verification_text",
            "recovery_verification_text")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountVerificationText")

    /**
     * The capacity 47 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 25
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PreRegisterV1ResponseBody").append(')')
    }

    override fun fromJson(reader: JsonReader): PreRegisterV1ResponseBody {
        var accountVerificationText: String? = null
        var recoveryVerificationText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value. Names not in options are skipped along with
            // their values.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails immediately with unexpectedNull, which is distinct
                // from the missingProperty error raised when the key is absent.
                0 -> accountVerificationText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountVerificationText",
                        "account_verification_text", reader)
                1 -> recoveryVerificationText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recoveryVerificationText",
                        "recovery_verification_text", reader)
            }
        }
        reader.endObject()
        // Construction waits until endObject, so both keys must have appeared somewhere in the
        // object. A missing key reports its JSON name and its property name.
        return PreRegisterV1ResponseBody(
            accountVerificationText = accountVerificationText ?: throw
                    Util.missingProperty("accountVerificationText",
                    "account_verification_text", reader),
            recoveryVerificationText = recoveryVerificationText ?: throw
                    Util.missingProperty("recoveryVerificationText",
                    "recovery_verification_text", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; nullSafe() wraps this adapter to handle it.
     */
    override fun toJson(writer: JsonWriter, value_: PreRegisterV1ResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_verification_text")
        stringAdapter.toJson(writer, value_.accountVerificationText)
        writer.name("recovery_verification_text")
        stringAdapter.toJson(writer, value_.recoveryVerificationText)
        writer.endObject()
    }
}
