/*
 * Converts TenantBlockedEmailModel to and from a JSON object keyed created_at, encrypted and hash.
 * fromJson streams the object once, matching each key against the prepared options and holding
 * values in nullable locals, and builds the model only after endObject, once all three are known.
 * toJson writes the same three keys in a fixed order. One Long adapter and one String adapter,
 * fetched from Moshi at construction, serve every field.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TenantBlockedEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantBlockedEmailModel>() {
    /**
     * The order of names here fixes the 0, 1 and 2 branches in fromJson; reordering one without
     * the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created_at", "encrypted", "hash"
            )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createdAt")

    /**
     * Serves both encrypted and hash.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "encrypted")

    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("TenantBlockedEmailModel").append(')') }

    public override fun fromJson(reader: JsonReader): TenantBlockedEmailModel {
        var createdAt: Long? = null
        var encrypted: String? = null
        var hash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an absent key throws missingProperty
                // below; a repeated key simply keeps its last value.
                0 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                        "created_at", reader)

                1 -> encrypted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encrypted",
                        "encrypted", reader)

                2 -> hash = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hash",
                        "hash", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"created_at":1,"hash":"h"} arrives here with encrypted still null, so
        // missingProperty is thrown for encrypted.
        return TenantBlockedEmailModel(
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
            encrypted = encrypted ?: throw Util.missingProperty("encrypted", "encrypted", reader),
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TenantBlockedEmailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("encrypted")
        stringAdapter.toJson(writer, value_.encrypted)
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }
}
