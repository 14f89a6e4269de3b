/*
 * Converts PutCipherTagsV1Body to and from a JSON object of six optional list fields. One
 * string-list adapter is shared by three fields, and one VaultIdCipherIdModel-list adapter is
 * shared by two. fromJson clears one mask bit for each key it reads. It uses the plain constructor
 * when all six keys appeared, and otherwise the reflective defaults constructor, which fills in
 * the missing fields. toJson always writes all six keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutCipherTagsV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PutCipherTagsV1Body>() {
    /**
     * Positions here match the when cases in fromJson and the mask bits, so index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("add_tag_ids", "cipher_ids", "cipher_last_modified_at_list",
        "remove_tag_ids", "tenant_vaults", "vaults")

    /**
     * The name argument only labels this adapter in error messages, and the same adapter also
     * reads cipher_ids and remove_tag_ids.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "addTagIds")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(),
            "cipherLastModifiedAtList")

    private val nullableListOfVaultIdCipherIdModelAdapter: JsonAdapter<List<VaultIdCipherIdModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, VaultIdCipherIdModel::class.java), emptySet(),
            "tenantVaults")

    /**
     * Set on the first call that needs the defaults constructor, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<PutCipherTagsV1Body>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PutCipherTagsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutCipherTagsV1Body {
        var addTagIds: List<String>? = null
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var removeTagIds: List<String>? = null
        var tenantVaults: List<VaultIdCipherIdModel>? = null
        var vaults: List<VaultIdCipherIdModel>? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    addTagIds = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so null is passed rather
                    // than the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    removeTagIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    tenantVaults = nullableListOfVaultIdCipherIdModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    vaults = nullableListOfVaultIdCipherIdModelAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has its six low bits clear, meaning every key appeared. For example, with
        // only add_tag_ids and vaults present, the mask is 0xffffffde, so the else branch runs and
        // bits 1 to 4 select defaults.
        return if (mask == 0xffffffc0.toInt()) {
            PutCipherTagsV1Body(addTagIds = addTagIds, cipherIds = cipherIds, cipherLastModifiedAtList =
            cipherLastModifiedAtList, removeTagIds = removeTagIds, tenantVaults = tenantVaults, vaults = vaults)
        } else {
            val localConstructor: Constructor<PutCipherTagsV1Body> = this.constructorRef
                ?: PutCipherTagsV1Body::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which of the six arguments to replace with defaults,
            // and the null fills the marker parameter.
            localConstructor.newInstance(addTagIds, cipherIds, cipherLastModifiedAtList, removeTagIds,
                tenantVaults, vaults, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutCipherTagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null lists are passed to the writer as nulls, and whether the key is kept depends on
        // serializeNulls.
        writer.name("add_tag_ids")
        nullableListOfStringAdapter.toJson(writer, value_.addTagIds)
        writer.name("cipher_ids")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("cipher_last_modified_at_list")
        nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("remove_tag_ids")
        nullableListOfStringAdapter.toJson(writer, value_.removeTagIds)
        writer.name("tenant_vaults")
        nullableListOfVaultIdCipherIdModelAdapter.toJson(writer, value_.tenantVaults)
        writer.name("vaults")
        nullableListOfVaultIdCipherIdModelAdapter.toJson(writer, value_.vaults)
        writer.endObject()
    }
}
