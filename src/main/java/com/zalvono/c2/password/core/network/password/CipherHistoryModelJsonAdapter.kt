/*
 * Converts CipherHistoryModel to and from a JSON object using Moshi's streaming reader and writer.
 * Reading collects each recognised key into a nullable local and skips unknown keys. The model is
 * built only after the closing brace, so all ten keys must be present and non-null. Writing emits
 * all ten keys in the same fixed order as the options table. Two delegate adapters, one for
 * strings and one for primitive longs, are looked up from the Moshi instance at construction and
 * used for both reading and writing.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CipherHistoryModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CipherHistoryModel>() {
    /**
     * The position of each key here fixes the index that selectName returns in fromJson:
     * account_id is 0 and type is 9. Reordering this list without renumbering the when branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "account_id",
            "cipher_id",
            "data",
            "data_version",
            "encryption_key_id",
            "id",
            "key",
            "main_account_id",
            "modified_at",
            "type",
        )

    /**
     * Shared by all eight String fields and looked up with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

    /**
     * Uses the primitive long type and is shared by dataVersion and modifiedAt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "dataVersion")

    /**
     * The capacity of 40 matches the result exactly: 21 characters for GeneratedJsonAdapter(, 18
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("CipherHistoryModel").append(')') }

    /**
     * Each local starts as null to mean the key has not been seen yet. If a key appears twice, the
     * later value replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): CipherHistoryModel {
        var accountId: String? = null
        var cipherId: String? = null
        var `data_`: String? = null
        var dataVersion: Long? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        var key: String? = null
        var mainAccountId: String? = null
        var modifiedAt: Long? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            // For example, in {"cipher_id":"c1","extra":5} the first key takes branch 1 and extra
            // falls to -1.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected at once with an exception that names both
                    // the property and the JSON key, rather than being treated like an absent key.
                    accountId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accountId", "account_id", reader
                        )
                }

                1 -> {
                    cipherId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cipherId", "cipher_id", reader
                        )
                }

                // The local is named data_, and that is the name reported in errors, while the
                // JSON key stays data.
                2 ->
                    `data_` =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_", "data", reader
                        )

                // Read through the long adapter; modified_at at index 8 follows the same pattern.
                3 ->
                    dataVersion =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dataVersion", "data_version", reader
                        )

                4 ->
                    encryptionKeyId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "encryptionKeyId", "encryption_key_id", reader
                        )

                5 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )

                6 ->
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "key", "key", reader
                        )

                7 ->
                    mainAccountId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mainAccountId", "main_account_id", reader
                        )

                8 ->
                    modifiedAt =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "modifiedAt", "modified_at", reader
                        )

                9 ->
                    type =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed. skipName consumes the unknown key and skipValue
                    // consumes its whole value, including nested objects or arrays, so the reader
                    // stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the whole object has been read before the model is built.
        reader.endObject()
        // Any key that never appeared leaves its local null. The first such key in this argument
        // order raises a missing-property exception, so a partial object never produces a model.
        return CipherHistoryModel(
            accountId =
                accountId ?: throw Util.missingProperty(
                    "accountId",
                    "account_id",
                    reader
                ),
            cipherId =
                cipherId ?: throw Util.missingProperty(
                    "cipherId",
                    "cipher_id",
                    reader
                ),
            `data` =
                `data_` ?: throw Util.missingProperty(
                    "data_",
                    "data",
                    reader
                ),
            dataVersion =
                dataVersion ?: throw Util.missingProperty(
                    "dataVersion",
                    "data_version",
                    reader
                ),
            encryptionKeyId =
                encryptionKeyId ?: throw Util.missingProperty(
                    "encryptionKeyId",
                    "encryption_key_id",
                    reader
                ),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            mainAccountId =
                mainAccountId ?: throw Util.missingProperty(
                    "mainAccountId",
                    "main_account_id",
                    reader
                ),
            modifiedAt =
                modifiedAt ?: throw Util.missingProperty(
                    "modifiedAt",
                    "modified_at",
                    reader
                ),
            type =
                type ?: throw Util.missingProperty(
                    "type",
                    "type",
                    reader
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CipherHistoryModel?,
    ) {
        // This adapter rejects null. Callers that need to write null must wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys unconditionally, in the same order as options, so whatever toJson
        // writes can be read back by fromJson.
        writer.beginObject()
        writer.name("account_id")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("cipher_id")
        stringAdapter.toJson(writer, value_.cipherId)
        writer.name("data")
        stringAdapter.toJson(writer, value_.`data`)
        writer.name("data_version")
        longAdapter.toJson(writer, value_.dataVersion)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("main_account_id")
        stringAdapter.toJson(writer, value_.mainAccountId)
        writer.name("modified_at")
        longAdapter.toJson(writer, value_.modifiedAt)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
