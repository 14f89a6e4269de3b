/*
 * Reads and writes PostMoveCiphersV2BodySource as a JSON object with five list-valued keys, using
 * three element adapters from the given Moshi. The two string lists share one adapter, and so do
 * the two vault lists. fromJson clears one mask bit for each key it sees and uses the plain
 * constructor only when all five keys appeared. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so absent lists keep their null defaults, and toJson writes all
 * five keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV2BodySourceJsonAdapter(moshi: Moshi) : JsonAdapter<PostMoveCiphersV2BodySource>() {
    /**
     * Option indexes 0 to 4 match the when branches and the mask bits 1, 2, 4, 8 and 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id_hashes", "cipher_ids", "cipher_last_modified_at_list", "tenant_vaults", "vaults")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "cipherIdHashes")

    /**
     * Long::class.javaObjectType asks for boxed java.lang.Long elements, since a List cannot hold
     * primitive longs.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "cipherLastModifiedAtList")

    private val nullableListOfMoveSourceVaultModelAdapter: JsonAdapter<List<MoveSourceVaultModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoveSourceVaultModel::class.java), emptySet(), "tenantVaults")

    /**
     * Set on the first read that lacks a key, then reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV2BodySource>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostMoveCiphersV2BodySource)"

    override fun fromJson(reader: JsonReader): PostMoveCiphersV2BodySource {
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var tenantVaults: List<MoveSourceVaultModel>? = null
        var vaults: List<MoveSourceVaultModel>? = null
        // -1 has every bit set, meaning each field still needs its default; a key read with JSON
        // null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cipherIdHashes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    tenantVaults = nullableListOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    vaults = nullableListOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has the five low bits cleared, so every key was read. Example: reading only
        // "cipher_ids" and "vaults" gives -1 and ~2 and ~16 = 0xffffffed, which leaves bits 0, 2
        // and 3 set, so cipherIdHashes, cipherLastModifiedAtList and tenantVaults take their
        // defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            return PostMoveCiphersV2BodySource(cipherIdHashes, cipherIds, cipherLastModifiedAtList, tenantVaults, vaults)
        } else {
            val localConstructorRef = constructorRef
            val constructorToUse: Constructor<PostMoveCiphersV2BodySource> = run {
                // There are five List parameters because generic types erase to List; the int mask
                // and a marker parameter follow, and the marker receives null below.
                localConstructorRef ?: PostMoveCiphersV2BodySource::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            }
            @Suppress("UNCHECKED_CAST")
            return constructorToUse.newInstance(cipherIdHashes,
                    cipherIds,
                    cipherLastModifiedAtList,
                    tenantVaults,
                    vaults,
                    mask0,
                    null)
        }
    }

    /**
     * A null value throws here rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV2BodySource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null lists are passed to the nullable adapters instead of being skipped here.
        writer.name("cipher_id_hashes")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIdHashes)
        writer.name("cipher_ids")
        nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("cipher_last_modified_at_list")
        nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("tenant_vaults")
        nullableListOfMoveSourceVaultModelAdapter.toJson(writer, value_.tenantVaults)
        writer.name("vaults")
        nullableListOfMoveSourceVaultModelAdapter.toJson(writer, value_.vaults)
        writer.endObject()
    }
}
