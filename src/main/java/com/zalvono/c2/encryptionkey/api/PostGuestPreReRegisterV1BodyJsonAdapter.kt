/*
 * Converts PostGuestPreReRegisterV1Body to and from JSON with Moshi. Reading matches key names
 * against a prepared list, rejects explicit nulls and skips unknown keys. After the object closes,
 * it fails if either field never appeared. Writing emits both keys in a fixed order and refuses a
 * null body.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostGuestPreReRegisterV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostGuestPreReRegisterV1Body>() {
    /**
     * selectName returns an index into this list, so 0 is host_account_id and 1 is temp_key_id,
     * matching the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "host_account_id",
            "temp_key_id",
        )

    /**
     * Both fields are Strings, so this one adapter reads and writes each of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "hostAccountId",
        )

    override fun fromJson(reader: JsonReader): PostGuestPreReRegisterV1Body {
        // The locals start as null, so a missing key can still be detected after the loop, and a
        // repeated key overwrites the earlier value.
        var hostAccountId: String? = null
        var tempKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    hostAccountId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "hostAccountId",
                                "host_account_id",
                                reader,
                            )
                // An explicit JSON null fails here, while an absent key is caught only when the
                // object is built.
                1 -> tempKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tempKeyId", "temp_key_id", reader)
                -1 -> {
                    // Unknown name: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run after endObject, so {"host_account_id":"a"} reads fully and then
        // fails on tempKeyId.
        return PostGuestPreReRegisterV1Body(
            hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader),
            tempKeyId = tempKeyId ?: throw Util.missingProperty("tempKeyId", "temp_key_id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PostGuestPreReRegisterV1Body?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_account_id")
        stringAdapter.toJson(writer, value_.hostAccountId)
        writer.name("temp_key_id")
        stringAdapter.toJson(writer, value_.tempKeyId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostGuestPreReRegisterV1Body)"
}
