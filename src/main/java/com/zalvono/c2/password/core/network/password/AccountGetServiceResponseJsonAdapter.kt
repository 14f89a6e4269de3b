/*
 * Converts AccountGetServiceResponse to and from a one-key JSON object, passing the
 * service_enabled value to Moshi's adapter for the yes/no enum. fromJson skips unknown keys and
 * requires service_enabled to be present and non-null. For a non-null value, toJson writes exactly
 * that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountGetServiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AccountGetServiceResponse>() {
    /**
     * Index 0 is service_enabled; any other key makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service_enabled")

    private val accountGetServiceResponseServiceEnabledAdapter:
            JsonAdapter<AccountGetServiceResponseServiceEnabled> =
            moshi.adapter(AccountGetServiceResponseServiceEnabled::class.java, setOf(), "serviceEnabled")

    /**
     * 47 is the 21-character prefix plus the 25-character class name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AccountGetServiceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountGetServiceResponse {
        var serviceEnabled: AccountGetServiceResponseServiceEnabled? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A string other than "yes" or "no" fails inside Moshi's enum adapter, while a
                    // JSON null fails here.
                    serviceEnabled = accountGetServiceResponseServiceEnabledAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("serviceEnabled", "service_enabled", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {} or {"other":1} reaches this point with serviceEnabled still null
        // and fails with missingProperty.
        return AccountGetServiceResponse(
            serviceEnabled = serviceEnabled ?:
                    throw Util.missingProperty("serviceEnabled", "service_enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountGetServiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("service_enabled")
        accountGetServiceResponseServiceEnabledAdapter.toJson(writer, value_.serviceEnabled)
        writer.endObject()
    }
}
