/*
 * Converts CipherSharingInfoCreatedResponse to and from a JSON object whose only recognized key is
 * sharing_token. fromJson ignores other keys and requires a non-null string token, while toJson
 * rejects a null root value and writes the single field.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CipherSharingInfoCreatedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CipherSharingInfoCreatedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sharing_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sharingToken")

    /**
     * The capacity of 54 equals the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 32 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CipherSharingInfoCreatedResponse").append(')')
    }

    /**
     * A null sharing_token throws unexpectedNull at once, and an absent key throws missingProperty
     * after the object closes. No defaults mask is needed because the model's only parameter has
     * no default.
     */
    override fun fromJson(reader: JsonReader): CipherSharingInfoCreatedResponse {
        var sharingToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sharingToken = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sharingToken", "sharing_token", reader)
                }
            }
        }
        reader.endObject()
        return CipherSharingInfoCreatedResponse(
            sharingToken = sharingToken ?: throw Util.missingProperty("sharingToken",
                    "sharing_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherSharingInfoCreatedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sharing_token")
        stringAdapter.toJson(writer, value_.sharingToken)
        writer.endObject()
    }
}
