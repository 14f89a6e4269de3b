/*
 * Converts PutTenantVaultsCipherMetaV1Body to and from a JSON object whose only recognised key is
 * "ciphers". Each element of that list is handled by the adapter the given Moshi supplies for
 * VaultCipherMetaModel. fromJson walks the object's keys, keeps the list when the key matches and
 * skips all other keys. It builds the body only after endObject. toJson writes that single key
 * back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutTenantVaultsCipherMetaV1BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<PutTenantVaultsCipherMetaV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers")

    private val listOfVaultCipherMetaModelAdapter:
            JsonAdapter<List<VaultCipherMetaModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            VaultCipherMetaModel::class.java), emptySet(), "ciphers")

    override fun toString(): String =
            StringBuilder(53).append("GeneratedJsonAdapter(PutTenantVaultsCipherMetaV1Body)").toString()


    /**
     * Both a "ciphers" value of null and a missing key fail with a JSON data exception. An empty
     * object such as {} reaches the missingProperty check after the loop. If the key repeats, the
     * last list read wins.
     */
    override fun fromJson(reader: JsonReader): PutTenantVaultsCipherMetaV1Body {
        var ciphers: List<VaultCipherMetaModel>? = null
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)){
                0 -> {
                    ciphers = listOfVaultCipherMetaModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ciphers", "ciphers", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutTenantVaultsCipherMetaV1Body(
                ciphers = ciphers ?: throw Util.missingProperty("ciphers", "ciphers", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PutTenantVaultsCipherMetaV1Body?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        listOfVaultCipherMetaModelAdapter.toJson(writer, value_.ciphers)
        writer.endObject()
    }
}
