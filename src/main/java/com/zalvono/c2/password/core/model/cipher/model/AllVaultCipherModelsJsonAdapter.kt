/*
 * Reads and writes AllVaultCipherModels as a JSON object with one required "models" map, handing
 * each map value to a VaultCipherModels adapter obtained from Moshi. A missing or null "models"
 * key fails parsing, while unrecognized keys are skipped.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllVaultCipherModelsJsonAdapter(moshi: Moshi) : JsonAdapter<AllVaultCipherModels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("models")

    /**
     * The map is read with String keys and assigned directly to the VaultId-keyed property.
     */
    private val mapOfStringVaultCipherModelsAdapter: JsonAdapter<Map<String, VaultCipherModels>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, VaultCipherModels::class.java), emptySet(), "models")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("AllVaultCipherModels").append(')') }

    override fun fromJson(reader: JsonReader): AllVaultCipherModels {
        var models: Map<String, VaultCipherModels>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "models" throws immediately.
                0 -> models = mapOfStringVaultCipherModelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models",
                        "models", reader)
                -1 -> {
                    // Unknown names and their values are consumed and discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // models is null here only if the key was absent, which throws. For example, {"x":1}
        // fails, while {"models":{}} yields an empty map.
        return AllVaultCipherModels(
                models = models ?: throw Util.missingProperty("models", "models", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AllVaultCipherModels?) {
        // Writing null is refused, and nullable use requires nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("models")
        mapOfStringVaultCipherModelsAdapter.toJson(writer, value_.models)
        writer.endObject()
    }
}
