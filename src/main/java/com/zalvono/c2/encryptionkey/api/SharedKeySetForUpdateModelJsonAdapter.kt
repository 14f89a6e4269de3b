/*
 * Converts SharedKeySetForUpdateModel to and from a JSON object with seven snake_case keys. Six of
 * them are read and written through one shared string adapter, and shared_key_set_list goes
 * through a list adapter that Moshi resolves for SharedKeySet elements. fromJson matches each name
 * against mOptions by index, keeps the last value seen for a repeated key, skips unknown keys, and
 * builds the model only after the object is closed. toJson writes every key in the same fixed
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for the SharedKeySetForUpdate model.
 * Composed of SharedKeySet.
 */
class SharedKeySetForUpdateModelJsonAdapter(moshi: Moshi) : JsonAdapter<SharedKeySetForUpdateModel>() {

    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Inserting or reordering a name without renumbering those
     * branches assigns values to the wrong fields.
     */
    private val mOptions = JsonReader.Options.of(
        "aes_key",
        "encryption_key_id",
        "host_account_id",
        "private_key",
        "public_key",
        "shared_key_set_list",
        "top_level_aes_key"
    )

    /**
     * One String adapter serves all six string fields, for both reading and writing.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "aesKey"
    )

    /**
     * Each list element is handled by whatever adapter this Moshi instance holds for SharedKeySet.
     */
    private val listOfSharedKeySetAdapter = moshi.adapter<List<SharedKeySet>>(
        Types.newParameterizedType(
            List::class.java,
            SharedKeySet::class.java
        ),
        emptySet(),
        "sharedKeySetList"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SharedKeySetForUpdateModel)"

    override fun fromJson(reader: JsonReader): SharedKeySetForUpdateModel {
        reader.beginObject()

        var aesKey: String? = null
        var encryptionKeyId: String? = null
        var hostAccountId: String? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var sharedKeySetList: List<SharedKeySet>? = null
        var topLevelAesKey: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(mOptions)) {
                // A JSON null for any known key fails here at once, naming both the Kotlin field
                // and the JSON key, instead of being reported later as a missing property.
                0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "aesKey",
                    "aes_key",
                    reader
                )

                1 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "encryptionKeyId",
                    "encryption_key_id",
                    reader
                )

                2 -> hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hostAccountId",
                    "host_account_id",
                    reader
                )

                3 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "privateKey",
                    "private_key",
                    reader
                )

                4 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publicKey",
                    "public_key",
                    reader
                )

                5 -> sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)

                6 -> topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "topLevelAesKey",
                    "top_level_aes_key",
                    reader
                )

                -1 -> {
                    // selectName returns -1 for a name outside mOptions. Skipping both the name
                    // and its value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key never seen leaves its local variable null, and the first such field in this
        // argument order throws. For example, an object lacking both aes_key and public_key
        // reports aes_key.
        return SharedKeySetForUpdateModel(
            aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
            encryptionKeyId = encryptionKeyId
                ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
            hostAccountId = hostAccountId
                ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader),
            privateKey = privateKey
                ?: throw Util.missingProperty("privateKey", "private_key", reader),
            publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            sharedKeySetList = sharedKeySetList
                ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
            topLevelAesKey = topLevelAesKey
                ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SharedKeySetForUpdateModel?) {
        // This adapter refuses null itself, so callers that may hold no model must wrap it with
        // nullSafe().
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("aes_key")
        stringAdapter.toJson(writer, value.aesKey)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("host_account_id")
        stringAdapter.toJson(writer, value.hostAccountId)
        writer.name("private_key")
        stringAdapter.toJson(writer, value.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value.publicKey)
        writer.name("shared_key_set_list")
        listOfSharedKeySetAdapter.toJson(writer, value.sharedKeySetList)
        writer.name("top_level_aes_key")
        stringAdapter.toJson(writer, value.topLevelAesKey)
        writer.endObject()
    }
}
