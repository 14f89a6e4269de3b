/*
 * Converts PostC2UserResetCodePreReRegisterV1Body to and from a JSON object holding the single key
 * reset_code_id. fromJson accepts that key in any position, skips all other keys, and fails if
 * reset_code_id is null or absent; toJson writes only that key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostC2UserResetCodePreReRegisterV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostC2UserResetCodePreReRegisterV1Body>() {
    /**
     * Capacity 60 equals the 21 prefix characters, 38 of the type name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(60) {
            append("GeneratedJsonAdapter(").append("PostC2UserResetCodePreReRegisterV1Body").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of(
            "reset_code_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "resetCodeId")

    public override fun fromJson(reader: JsonReader): PostC2UserResetCodePreReRegisterV1Body {
        var resetCodeId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here; a missing key passes the loop and fails below with
                // missingProperty. If the key repeats, the last value wins.
                0 -> {
                    resetCodeId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("resetCodeId", "reset_code_id", reader)
                }
            }
        }
        reader.endObject()
        return PostC2UserResetCodePreReRegisterV1Body(
                resetCodeId = resetCodeId ?: throw Util.missingProperty("resetCodeId",
                        "reset_code_id", reader)
        )
    }

    /**
     * A null value throws; nullSafe must wrap this adapter to accept null.
     */
    public override fun toJson(writer: JsonWriter, value_: PostC2UserResetCodePreReRegisterV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reset_code_id")
        stringAdapter.toJson(writer, value_.resetCodeId)
        writer.endObject()
    }
}
