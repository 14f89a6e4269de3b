/*
 * Converts PostGetAuthForkTokenV1Response to and from JSON through Moshi. fromJson collects both
 * optional strings and marks each key it sees in a bit mask. When both keys are present, it calls
 * the primary constructor. Otherwise it calls a cached reflective defaults constructor, which
 * fills any missing field with null. toJson writes both fields in order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostGetAuthForkTokenV1ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostGetAuthForkTokenV1Response>() {
    /**
     * Indexes 0 and 1 match the when branches in fromJson and bits 0 and 1 of the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callback_token", "oidc_sid")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "callbackToken")

    /**
     * Holds the reflectively found defaults constructor, so it is looked up only once per adapter
     * unless threads race.
     */
    @Volatile
    private var constructorRef: Constructor<PostGetAuthForkTokenV1Response>? = null

    override fun toString(): String {
        // 52 equals 20 + 1 + 30 + 1 characters of the result.
        return buildString(52) {
            append("GeneratedJsonAdapter").append('(').append("PostGetAuthForkTokenV1Response").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PostGetAuthForkTokenV1Response {
        var callbackToken: String? = null
        var oidcSid: String? = null
        // All bits start set; reading callback_token clears bit 0, and reading oidc_sid clears bit
        // 1.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    callbackToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    oidcSid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name, so extra keys
                    // are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. Example: if only callback_token arrives, mask is
        // 0xfffffffe, and the set bit 1 makes the constructor default oidcSid to null.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostGetAuthForkTokenV1Response(
                callbackToken = callbackToken,
                oidcSid = oidcSid
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostGetAuthForkTokenV1Response> = this.constructorRef ?:
                PostGetAuthForkTokenV1Response::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments are callbackToken, oidcSid, the mask, then null for the marker parameter.
            localConstructor.newInstance(
                callbackToken,
                oidcSid,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostGetAuthForkTokenV1Response?) {
        // Rejects a null value instead of emitting JSON null; nullSafe is needed for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("callback_token")
        nullableStringAdapter.toJson(writer, value_.callbackToken)

        writer.name("oidc_sid")
        nullableStringAdapter.toJson(writer, value_.oidcSid)

        writer.endObject()
    }
}
