/*
 * Converts PostVaultsCiphersV1Body to and from a JSON object holding one ciphers array. Each
 * element is handled by whatever adapter Moshi resolves for List<PostVaultCipherModel>.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostVaultsCiphersV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostVaultsCiphersV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers")
    private val listOfPostVaultCipherModelAdapter: JsonAdapter<List<PostVaultCipherModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PostVaultCipherModel::class.java
            ), emptySet(), "ciphers"
        )

    override fun toString(): String = "GeneratedJsonAdapter(PostVaultsCiphersV1Body)"

    override fun fromJson(reader: JsonReader): PostVaultsCiphersV1Body {
        var ciphers: List<PostVaultCipherModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only ciphers maps to index 0, and any other key returns -1 and is skipped. If
            // ciphers is repeated, the last array read is kept.
            when (reader.selectName(options)) {
                0 -> {
                    ciphers = listOfPostVaultCipherModelAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("ciphers", "ciphers", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null array fails earlier with unexpectedNull, while an absent key fails here
        // with missingProperty. An empty array is accepted as an empty list.
        return PostVaultsCiphersV1Body(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
        )
    }

    /**
     * Always writes the ciphers key, even for an empty list. A null body throws instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostVaultsCiphersV1Body?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfPostVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.endObject()
    }
}
