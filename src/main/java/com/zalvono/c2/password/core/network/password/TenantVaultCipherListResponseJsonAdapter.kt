/*
 * Converts TenantVaultCipherListResponse to and from JSON using two child adapters from Moshi: one
 * for the cipher list and one for a primitive long. fromJson fills two nullable holders as keys
 * arrive in any order, skips unknown keys, and then requires both holders to be set. toJson always
 * writes both keys, ciphers first.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantVaultCipherListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultCipherListResponse>() {
    /**
     * selectName maps "ciphers" to 0 and "last_modified_at" to 1; this order must match the
     * branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "last_modified_at")

    private val listOfTenantVaultCipherModelAdapter: JsonAdapter<List<TenantVaultCipherModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TenantVaultCipherModel::class.java),
            emptySet(), "ciphers")

    /**
     * Adapter for the primitive long; "lastModifiedAt" is the name Moshi uses in its error
     * messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "lastModifiedAt")

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("TenantVaultCipherListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TenantVaultCipherListResponse {
        var ciphers1: List<TenantVaultCipherModel>? = null
        // Boxed and nullable so that an absent timestamp can be detected; a default of 0 would
        // hide it.
        var lastModifiedAt1: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ciphers1 = listOfTenantVaultCipherModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ciphers", "ciphers", reader)
                }
                1 -> {
                    // A JSON null timestamp throws, naming both the Kotlin property and the JSON
                    // key.
                    lastModifiedAt1 = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                }
                -1 -> {
                    // Unrecognized keys are skipped entirely; if a known key repeats, the later
                    // value overwrites the earlier one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are checked only after endObject. For example, with {"ciphers":[]} the list
        // is set but lastModifiedAt1 is still null, so missingProperty is thrown for
        // last_modified_at.
        return TenantVaultCipherListResponse(
            ciphers = ciphers1 ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            lastModifiedAt = lastModifiedAt1 ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TenantVaultCipherListResponse?) {
        // A null value is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order, ciphers then last_modified_at, whatever order they
        // were read in.
        writer.name("ciphers")
        listOfTenantVaultCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.endObject()
    }
}
