/*
 * Reads and writes VaultCipherModels as a JSON object with the keys models and lastModifiedAt,
 * here in camelCase unlike the snake_case keys of each model. The models value is a JSON object
 * whose names become map keys and whose values are each parsed by the adapter Moshi supplies for
 * VaultCipherModel. Both keys are required and neither may be null; unknown keys are skipped.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VaultCipherModelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultCipherModels>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("models", "lastModifiedAt")

    /**
     * MutableMap::class.java is java.util.Map at runtime, the raw type Moshi's map adapter
     * handles, while the property stays typed as a read-only Map. Map keys come from the JSON
     * names and are not compared with each model's id.
     */
    private val mapOfStringVaultCipherModelAdapter: JsonAdapter<Map<String, VaultCipherModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                VaultCipherModel::class.java,
            ),
            emptySet(),
            "models",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lastModifiedAt")

    override fun toString(): String = "GeneratedJsonAdapter(VaultCipherModels)"

    /**
     * Unlike the single-model adapter there are no defaults here, so there is no mask or
     * reflection. After the loop both values must be present or missingProperty throws, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): VaultCipherModels {
        var models: Map<String, VaultCipherModel>? = null
        var lastModifiedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> models =
                    mapOfStringVaultCipherModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "models",
                        "models",
                        reader,
                    )
                1 -> lastModifiedAt =
                    longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModifiedAt",
                        "lastModifiedAt",
                        reader,
                    )
            }
        }
        reader.endObject()
        return VaultCipherModels(
            models = models ?: throw Util.missingProperty("models", "models", reader),
            lastModifiedAt =
            lastModifiedAt ?: throw Util.missingProperty(
                "lastModifiedAt",
                "lastModifiedAt",
                reader,
            ),
        )
    }

    /**
     * Writes the two keys in the order options lists them, so fromJson can read the result back. A
     * null VaultCipherModels is refused unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VaultCipherModels?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("models")
        mapOfStringVaultCipherModelAdapter.toJson(writer, value_.models)
        writer.name("lastModifiedAt")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.endObject()
    }
}
