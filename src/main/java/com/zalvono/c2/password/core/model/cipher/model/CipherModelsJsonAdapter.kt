/*
 * Converts CipherModels to and from a JSON object with the keys ciphers and lastModifiedAt, the
 * second in camelCase, unlike CipherModel's keys. fromJson reads both keys in any order and skips
 * unknown ones. Each map value goes through the CipherModel adapter the Moshi instance provides,
 * and both keys are required.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CipherModelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherModels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "lastModifiedAt")

    /**
     * Map keys are read as JSON object names. Nothing here checks that a key equals its model's
     * id, whereas CipherModels.from keys every model by id.
     */
    private val mapOfStringCipherModelAdapter: JsonAdapter<Map<String, CipherModel>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        CipherModel::class.java), emptySet(), "ciphers")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "lastModifiedAt")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CipherModels").append(')') }

    override fun fromJson(reader: JsonReader): CipherModels {
        var ciphers: Map<String, CipherModel>? = null
        var lastModifiedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ciphers = this.mapOfStringCipherModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ciphers", "ciphers", reader)
                1 -> lastModifiedAt = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastModifiedAt", "lastModifiedAt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for either key fails at once while reading. An absent key fails only
        // here, after the closing brace, and ciphers is checked first.
        return CipherModels(
            ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader),
            lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                "lastModifiedAt", reader)
        )
    }

    /**
     * Writes both keys every time. A null value throws, so a caller that may pass null must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: CipherModels?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        this.mapOfStringCipherModelAdapter.toJson(writer, value.ciphers)
        writer.name("lastModifiedAt")
        this.longAdapter.toJson(writer, value.lastModifiedAt)
        writer.endObject()
    }
}
