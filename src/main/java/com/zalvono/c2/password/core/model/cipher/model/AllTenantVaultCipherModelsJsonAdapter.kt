/*
 * Reads and writes AllTenantVaultCipherModels as a JSON object holding one required "models" map,
 * handing each map value to a TenantVaultCipherModels adapter obtained from Moshi. Parsing fails
 * on a missing or null "models" key and skips any other keys.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllTenantVaultCipherModelsJsonAdapter(moshi: Moshi) : JsonAdapter<AllTenantVaultCipherModels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("models")

    /**
     * The map is requested with String keys, and its result is passed straight into the
     * TenantId-keyed property.
     */
    private val mapOfStringTenantVaultCipherModelsAdapter: JsonAdapter<Map<String, TenantVaultCipherModels>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, TenantVaultCipherModels::class.java), emptySet(), "models")

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("AllTenantVaultCipherModels").append(')') }

    override fun fromJson(reader: JsonReader): AllTenantVaultCipherModels {
        var models: Map<String, TenantVaultCipherModels>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "models" throws at once rather than leaving the field
                // unset.
                0 -> models = mapOfStringTenantVaultCipherModelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models",
                        "models", reader)
                -1 -> {
                    // Other names and their values are skipped, so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with models still null only when the key never appeared, which throws a
        // missing-property error. For example, {} fails here, but {"models":{}} gives an empty
        // map.
        return AllTenantVaultCipherModels(
                models = models ?: throw Util.missingProperty("models", "models", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AllTenantVaultCipherModels?) {
        // Null values are rejected, so nullable callers need nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("models")
        mapOfStringTenantVaultCipherModelsAdapter.toJson(writer, value_.models)
        writer.endObject()
    }
}
