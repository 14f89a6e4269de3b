/*
 * Converts `PostMoveCiphersV1BodyDestinationVault` to and from a JSON object whose "ciphers" and
 * "id" keys are both required and non-null. `fromJson` reads the keys in any order into locals,
 * skips unknown keys, and builds the object only after the closing brace. `toJson` writes the two
 * keys in a fixed order. Both methods delegate the values to element adapters that are resolved
 * once, when the adapter is constructed.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostMoveCiphersV1BodyDestinationVaultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMoveCiphersV1BodyDestinationVault>() {
    /**
     * `selectName` returns the position in this list: 0 for "ciphers", 1 for "id", and -1 for any
     * other name, so reordering the list means renumbering the `when` branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

    private val listOfPostVaultCipherModelAdapter:
            JsonAdapter<List<PostVaultCipherModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PostVaultCipherModel::class.java), emptySet(), "ciphers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV1BodyDestinationVault")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV1BodyDestinationVault {
        var ciphers: List<PostVaultCipherModel>? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here, naming the key, while an absent key fails
                    // later through `missingProperty`.
                    ciphers = listOfPostVaultCipherModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ciphers", "ciphers", reader)
                }
                1 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins; a key that never appeared leaves its local
        // null, and the matching throw reports it as missing.
        return PostMoveCiphersV1BodyDestinationVault(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV1BodyDestinationVault?) {
        if (value_ == null) {
            // Rejects a null value outright; callers that need null must go through the `nullSafe`
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfPostVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
