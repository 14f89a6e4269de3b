/*
 * Reads and writes VaultMemberReinvitedResponse as a JSON object holding one inviting_code string,
 * using a String adapter from the supplied Moshi. fromJson ignores any other keys and fails when
 * the code is null or absent. toJson emits only that key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VaultMemberReinvitedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultMemberReinvitedResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "inviting_code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "invitingCode",
    )

    /**
     * The capacity 50 is the result's exact length: 21 characters for the prefix, 28 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
            .append("VaultMemberReinvitedResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): VaultMemberReinvitedResponse {
        var invitingCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for inviting_code throws during the loop. A key that is
                    // never present is reported only after the object has been closed.
                    invitingCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "invitingCode",
                        "inviting_code",
                        reader,
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When the key appears more than once, the last value read is the one that is kept.
        return VaultMemberReinvitedResponse(
            invitingCode = invitingCode ?: throw Util.missingProperty(
                "invitingCode",
                "inviting_code",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VaultMemberReinvitedResponse?,
    ) {
        // A null response throws, so writing an optional response requires wrapping this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("inviting_code")
        stringAdapter.toJson(writer, value_.invitingCode)
        writer.endObject()
    }
}
