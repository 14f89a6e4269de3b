/*
 * Reads and writes PutResetCodesV1Body as JSON through Moshi, pairing each property with its
 * snake_case key. fromJson gathers the three values into nullable locals and skips unknown keys.
 * It builds the body only after the object ends, so key order in the input does not matter. A key
 * given as JSON null fails at once, while a key never given fails after the loop. toJson writes
 * all three keys in a fixed order and refuses a null body.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutResetCodesV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PutResetCodesV1Body>() {
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("PutResetCodesV1Body").append(')')
        }

    /**
     * Positions here are the numbers matched in fromJson: 0 is the key id, 1 the AES key and 2 the
     * key set list, so a reordering here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id",
        "reset_code_aes_key", "reset_code_key_set_list")

    /**
     * One String adapter serves both encryptionKeyId and resetCodeAesKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "encryptionKeyId")

    private val listOfResetCodeKeySetAdapter: JsonAdapter<List<ResetCodeKeySet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ResetCodeKeySet::class.java),
        emptySet(), "resetCodeKeySetList")

    public override fun fromJson(reader: JsonReader): PutResetCodesV1Body {
        var encryptionKeyId: String? = null
        var resetCodeAesKey: String? = null
        var resetCodeKeySetList: List<ResetCodeKeySet>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one.
                0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "encryptionKeyId", "encryption_key_id", reader)
                1 -> resetCodeAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resetCodeAesKey", "reset_code_aes_key", reader)
                2 -> resetCodeKeySetList = listOfResetCodeKeySetAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("resetCodeKeySetList", "reset_code_key_set_list",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input holding only the two string keys ends with resetCodeKeySetList still
        // null, so missingProperty is thrown for reset_code_key_set_list.
        return PutResetCodesV1Body(
            encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                "encryption_key_id", reader),
            resetCodeAesKey = resetCodeAesKey ?: throw Util.missingProperty("resetCodeAesKey",
                "reset_code_aes_key", reader),
            resetCodeKeySetList = resetCodeKeySetList ?:
                    throw Util.missingProperty("resetCodeKeySetList", "reset_code_key_set_list",
                        reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutResetCodesV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("reset_code_aes_key")
        stringAdapter.toJson(writer, value_.resetCodeAesKey)
        writer.name("reset_code_key_set_list")
        listOfResetCodeKeySetAdapter.toJson(writer, value_.resetCodeKeySetList)
        writer.endObject()
    }
}
