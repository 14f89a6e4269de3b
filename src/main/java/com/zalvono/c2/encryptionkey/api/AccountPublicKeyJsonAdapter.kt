/*
 * Reads and writes AccountPublicKey JSON, handing the nested public_key_set object to whatever
 * PublicKeySetResponse adapter Moshi supplies. fromJson collects both fields into nullable locals
 * while skipping unknown keys, then builds the object after endObject. It throws if either key was
 * null or absent. toJson writes account_id, then public_key_set.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AccountPublicKeyJsonAdapter(moshi: Moshi) : JsonAdapter<AccountPublicKey>() {
    /**
     * Positions 0 and 1 in this list must line up with the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_id", "public_key_set")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    /**
     * This adapter is looked up when the outer adapter is constructed, so nested parsing uses
     * whatever adapter the Moshi instance has for PublicKeySetResponse.
     */
    private val publicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse> =
        moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

    override fun toString(): String = "GeneratedJsonAdapter(AccountPublicKey)"

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): AccountPublicKey {
        var accountId: String? = null
        var publicKeySet: PublicKeySetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accountId", "account_id", reader)
                // The nested adapter consumes the entire inner object; a null there throws instead
                // of leaving publicKeySet unset.
                1 -> publicKeySet = publicKeySetResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("publicKeySet", "public_key_set", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, the error names accountId, since it is checked first.
        return AccountPublicKey(
            accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
            publicKeySet = publicKeySet ?: throw Util.missingProperty("publicKeySet",
                "public_key_set", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountPublicKey?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write a nullable value.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("public_key_set")
        publicKeySetResponseAdapter.toJson(writer, value_.publicKeySet)
        writer.endObject()
    }
}
