/*
 * Converts PostMoveCiphersV3BodyDestinationVault to and from JSON in the same shape as the
 * tenant-vault adapter, differing only in the list element type, MoveVaultCipherModel. Both
 * ciphers and id are required. A repeated key keeps its last value, since each branch reassigns
 * its local.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [PostMoveCiphersV3BodyDestinationVault] to support optional Moshi
 * reflection.
 */
public class PostMoveCiphersV3BodyDestinationVaultJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMoveCiphersV3BodyDestinationVault>() {
    /**
     * Indices 0 and 1 map to ciphers and id in the when below, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

    private val listOfMoveVaultCipherModelAdapter: JsonAdapter<List<MoveVaultCipherModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MoveVaultCipherModel::class.java), emptySet(), "ciphers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Capacity 59 is 21 prefix characters, 37 for the class name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV3BodyDestinationVault").append(')') }

    public override fun fromJson(reader: JsonReader): PostMoveCiphersV3BodyDestinationVault {
        var ciphers: List<MoveVaultCipherModel>? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ciphers = listOfMoveVaultCipherModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ciphers", "ciphers", reader)
                // A JSON null for id throws immediately instead of leaving id unset.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run after endObject, so every key has been read before a required
        // one is reported absent.
        return PostMoveCiphersV3BodyDestinationVault(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV3BodyDestinationVault?) {
        // Null input throws; wrap this adapter with nullSafe() to accept nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfMoveVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
