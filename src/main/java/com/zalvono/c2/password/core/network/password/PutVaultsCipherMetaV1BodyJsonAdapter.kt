/*
 * Reads and writes PutVaultsCipherMetaV1Body as a JSON object with one ciphers key, handing the
 * list to a Moshi adapter built for List<VaultCipherMetaModel>. Unknown keys are skipped on read,
 * and a missing or null ciphers value throws instead of producing an empty list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutVaultsCipherMetaV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutVaultsCipherMetaV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers")
    /**
     * Building a parameterized type keeps the element type, so Moshi converts each array entry
     * with the VaultCipherMetaModel adapter.
     */
    private val listOfVaultCipherMetaModelAdapter: JsonAdapter<List<VaultCipherMetaModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VaultCipherMetaModel::class.java),
            emptySet(), "ciphers"
        )

    override fun fromJson(reader: JsonReader): PutVaultsCipherMetaV1Body {
        var ciphers: List<VaultCipherMetaModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If ciphers appears twice, the later value wins, since each match reassigns the
                // variable.
                0 -> ciphers = listOfVaultCipherMetaModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ciphers", "ciphers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutVaultsCipherMetaV1Body(ciphers ?: throw
                Util.missingProperty("ciphers", "ciphers", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PutVaultsCipherMetaV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfVaultCipherMetaModelAdapter.toJson(writer, value_.ciphers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PutVaultsCipherMetaV1Body)"
}
