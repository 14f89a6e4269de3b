/*
 * Converts DeleteTenantVaultsCiphersV2Body to and from JSON, delegating each list element to the
 * DeletedCipherModel adapter that the Moshi instance supplies. fromJson scans the object for its
 * single known name, skipping any other name together with its value, and builds the body only
 * after endObject. toJson writes the one ciphers entry.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteTenantVaultsCiphersV2BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultsCiphersV2Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers")

    /**
     * Resolved once at construction, so Moshi must be able to build an adapter for
     * List<DeletedCipherModel> before this adapter can be created.
     */
    private val listOfDeletedCipherModelAdapter: JsonAdapter<List<DeletedCipherModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DeletedCipherModel::class.java), emptySet(), "ciphers")

    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DeleteTenantVaultsCiphersV2Body").append(')')
    }

    public override fun fromJson(reader: JsonReader): DeleteTenantVaultsCiphersV2Body {
        var ciphers: List<DeletedCipherModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "ciphers": null fails at once, while a missing key fails below with a
                    // missing-property error; an empty array is accepted.
                    ciphers = listOfDeletedCipherModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ciphers", "ciphers", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteTenantVaultsCiphersV2Body(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultsCiphersV2Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfDeletedCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.endObject()
    }
}
