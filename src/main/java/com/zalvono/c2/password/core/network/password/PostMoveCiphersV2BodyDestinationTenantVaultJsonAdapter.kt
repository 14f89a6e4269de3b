/*
 * Converts PostMoveCiphersV2BodyDestinationTenantVault to and from JSON, sending each member
 * through a child adapter taken from Moshi at construction. fromJson gathers the two members, in
 * any order, into nullable locals. It builds the object only after the whole JSON object has been
 * read, so a missing member is found at the end. toJson writes both members in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostMoveCiphersV2BodyDestinationTenantVaultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMoveCiphersV2BodyDestinationTenantVault>() {
    /**
     * selectName returns 0 for ciphers and 1 for id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "id")

    private val listOfPostTenantVaultCipherModelAdapter:
            JsonAdapter<List<PostTenantVaultCipherModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PostTenantVaultCipherModel::class.java), emptySet(), "ciphers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * The capacity is 65: 21 prefix characters, 43 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(65) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV2BodyDestinationTenantVault").append(')')
        }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV2BodyDestinationTenantVault {
        var ciphers: List<PostTenantVaultCipherModel>? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A member that is present but holds JSON null fails at once, because both
                // properties are non-null; a repeated name keeps its last value.
                0 -> ciphers =
                    listOfPostTenantVaultCipherModelAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ciphers", "ciphers", reader)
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
        // A member that never appeared is reported here; if both are absent, the ciphers check
        // runs first, so its error is the one thrown.
        return PostMoveCiphersV2BodyDestinationTenantVault(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV2BodyDestinationTenantVault?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfPostTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
