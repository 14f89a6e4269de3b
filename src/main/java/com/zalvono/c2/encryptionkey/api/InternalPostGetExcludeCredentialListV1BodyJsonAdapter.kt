/*
 * Maps InternalPostGetExcludeCredentialListV1Body to and from a JSON object with two string
 * fields, account_id and rp_id, which share one String adapter from Moshi. fromJson reads the keys
 * in any order into nullable locals and builds the body only once the object is closed; toJson
 * always writes account_id before rp_id. Both properties are required and non-null, so a JSON null
 * or an absent key raises an error that names the Kotlin property and its JSON key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InternalPostGetExcludeCredentialListV1BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<InternalPostGetExcludeCredentialListV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "account_id",
                "rp_id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "accountId")

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter").append('(').append("InternalPostGetExcludeCredentialListV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalPostGetExcludeCredentialListV1Body {
        var accountId: String? = null
        var rpId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indexes follow the order of names in options: 0 is account_id, 1 is rp_id, and
            // -1 is anything else, which is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
                            "account_id", reader)
                }
                1 -> {
                    rpId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rpId", "rp_id",
                            reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"rp_id":"x"} arrives here with accountId still null, so it fails with
        // missingProperty for accountId.
        return InternalPostGetExcludeCredentialListV1Body(
                accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
                rpId = rpId ?: throw Util.missingProperty("rpId", "rp_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InternalPostGetExcludeCredentialListV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("rp_id")
        stringAdapter.toJson(writer, value_.rpId)
        writer.endObject()
    }
}
