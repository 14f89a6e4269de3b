/*
 * Parses and writes VaultCipherListResponse, a JSON object holding a ciphers array and a
 * last_modified_at number. The list adapter comes from Moshi for List<VaultCipherModel>, so each
 * array element goes to whatever adapter Moshi resolves for VaultCipherModel. fromJson requires
 * both keys before it builds the response.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VaultCipherListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultCipherListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "last_modified_at")

    private val listOfVaultCipherModelAdapter: JsonAdapter<List<VaultCipherModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VaultCipherModel::class.java),
            emptySet(), "ciphers")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "lastModifiedAt")

    /**
     * The capacity 45 covers 21 prefix characters, 23 for VaultCipherListResponse and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("VaultCipherListResponse").append(')') }

    public override fun fromJson(reader: JsonReader): VaultCipherListResponse {
        reader.beginObject()
        var ciphers: List<VaultCipherModel>? = null
        var lastModifiedAt: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null ciphers value fails at once, but an empty array is accepted and gives a
                // response with no ciphers.
                0 -> ciphers = listOfVaultCipherModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "ciphers", "ciphers", reader)
                1 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModifiedAt", "last_modified_at", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a body such as {"ciphers":[]} without last_modified_at
        // fails here and names lastModifiedAt.
        return VaultCipherListResponse(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                    "last_modified_at", reader)
        )
    }

    /**
     * Writes ciphers before last_modified_at. A null response throws instead of being written as
     * JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: VaultCipherListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.endObject()
    }
}
