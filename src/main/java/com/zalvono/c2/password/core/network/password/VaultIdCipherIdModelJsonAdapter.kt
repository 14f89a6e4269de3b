/*
 * Converts VaultIdCipherIdModel to and from a JSON object whose keys are cipher_ids,
 * cipher_last_modified_at_list and vault_id. fromJson reads the keys in any order into locals and
 * tracks in mask0 whether the optional list was present. It then builds the model with either the
 * plain constructor or the Kotlin default-argument constructor, which it looks up once by
 * reflection and caches in constructorRef. toJson always writes all three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaultIdCipherIdModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VaultIdCipherIdModel>() {

    /**
     * Index order here (0, 1, 2) must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cipher_ids", "cipher_last_modified_at_list", "vault_id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cipherIds")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, java.lang.Long::class.javaObjectType), emptySet(),
            "cipherLastModifiedAtList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vaultId")

    /**
     * Cached default-argument constructor; a race between threads only repeats the reflective
     * lookup, since every thread stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VaultIdCipherIdModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VaultIdCipherIdModel)"

    override fun fromJson(reader: JsonReader): VaultIdCipherIdModel {
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var vaultId: String? = null
        // All bits start set, meaning "use the default" for every parameter; bit 1 (value 2)
        // belongs to cipherLastModifiedAtList, the only parameter with a default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored; a repeated known key simply
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails here, while a missing key fails later
                // with missingProperty.
                0 -> cipherIds = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("cipherIds", "cipher_ids", reader)
                1 -> {
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is JSON null, so an explicit null is
                    // passed rather than the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> vaultId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vaultId", "vault_id", reader)
            }
        }
        reader.endObject()
        // With the key present, mask0 is -1 and 0xfffffffd = 0xfffffffd (-3), so the plain
        // constructor applies; if the key is absent, mask0 stays -1 and the branch below runs.
        if (mask0 == 0xfffffffd.toInt()) {
            return VaultIdCipherIdModel(
                cipherIds = cipherIds ?: throw Util.missingProperty("cipherIds", "cipher_ids", reader),
                cipherLastModifiedAtList = cipherLastModifiedAtList,
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
            )
        } else {
            // The synthetic constructor takes the three fields, the int mask and a marker
            // argument.
            val localConstructor: Constructor<VaultIdCipherIdModel> = this.constructorRef ?:
            VaultIdCipherIdModel::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Mask -1 makes Kotlin substitute the declared default of null for the list; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                cipherIds ?: throw Util.missingProperty("cipherIds", "cipher_ids", reader),
                cipherLastModifiedAtList,
                vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: VaultIdCipherIdModel?) {
        // Only non-null values can be written; callers that need null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_ids")
        listOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("cipher_last_modified_at_list")
        // A null list is handed to the list adapter; whether the key then appears with null or is
        // dropped depends on the writer's serializeNulls setting.
        nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
