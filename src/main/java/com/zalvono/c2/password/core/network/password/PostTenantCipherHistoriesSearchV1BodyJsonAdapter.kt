/*
 * Converts PostTenantCipherHistoriesSearchV1Body to and from JSON through a
 * List<VaultCipherIDsModel> adapter obtained from Moshi. Reading ignores unknown names and
 * requires source. Writing emits only source.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostTenantCipherHistoriesSearchV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostTenantCipherHistoriesSearchV1Body>() {
    /**
     * Index 0 is the only match, so every other name returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source")

    private val listOfVaultCipherIDsModelAdapter: JsonAdapter<List<VaultCipherIDsModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            VaultCipherIDsModel::class.java), emptySet(), "source")

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("PostTenantCipherHistoriesSearchV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostTenantCipherHistoriesSearchV1Body {
        // Null means source has not been seen yet. If the name appears twice, the last value wins.
        var source: List<VaultCipherIDsModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for source throws unexpectedNull at once instead of counting as
                // absent.
                0 -> source = listOfVaultCipherIDsModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("source", "source", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // An object without source fails with missingProperty, but an empty array is accepted as
        // an empty list.
        return PostTenantCipherHistoriesSearchV1Body(
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    /**
     * Passing null throws a NullPointerException, so wrap the adapter with nullSafe() for nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: PostTenantCipherHistoriesSearchV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("source")
        listOfVaultCipherIDsModelAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
