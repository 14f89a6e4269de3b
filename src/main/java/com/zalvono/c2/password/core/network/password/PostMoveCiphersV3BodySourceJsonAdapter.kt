/*
 * Converts PostMoveCiphersV3BodySource to and from a JSON object with five list-valued keys. Three
 * adapters cover them: one for string lists shared by both id fields, one for long lists, and one
 * for vault-model lists shared by both vault fields. Reading records each key it sees in a
 * bitmask, then uses that mask to choose between direct and reflective construction. Writing emits
 * all five keys in the same order as options. Only constructorRef changes after construction.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV3BodySourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostMoveCiphersV3BodySource>() {
    /**
     * Indices 0 to 4 follow this order and map both to the when branches and to mask bits 0 to 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("cipher_id_hashes", "cipher_ids", "cipher_last_modified_at_list",
            "tenant_vaults", "vaults")

    /**
     * Serves both cipherIdHashes and cipherIds because they share the List<String> type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "cipherIdHashes")

    /**
     * javaObjectType asks for boxed java.lang.Long elements, since a List can only hold objects,
     * matching the List<Long> field type.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "cipherLastModifiedAtList")

    /**
     * Shared by tenantVaults and vaults, which have the same element type.
     */
    private val listOfMoveSourceVaultModelAdapter: JsonAdapter<List<MoveSourceVaultModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoveSourceVaultModel::class.java),
            emptySet(), "tenantVaults")

    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV3BodySource>? = null

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("PostMoveCiphersV3BodySource").append(')')
    }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV3BodySource {
        reader.beginObject()
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var tenantVaults: List<MoveSourceVaultModel>? = null
        var vaults: List<MoveSourceVaultModel>? = null
        // Each "and" below clears one bit in options order: -2, -3, -5, -9 and -17 are the
        // complements of 1, 2, 4, 8 and 16.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherIdHashes = listOfStringAdapter.fromJson(reader)
                    // As in the other branches, an explicit JSON null still clears the bit, so the
                    // field stays null instead of taking its default.
                    mask0 = mask0 and -2
                }
                1 -> {
                    cipherIds = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    cipherLastModifiedAtList = listOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    tenantVaults = listOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    vaults = listOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 has its low five bits cleared, so every key appeared; for example,
        // "cipher_ids" and "vaults" alone give -1 and -3 and -17 = -19 (0xFFFFFFED), which leaves
        // bits 0, 2 and 3 set and takes the else path.
        if (mask0 == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostMoveCiphersV3BodySource(
                cipherIdHashes = cipherIdHashes,
                cipherIds = cipherIds,
                cipherLastModifiedAtList = cipherLastModifiedAtList,
                tenantVaults = tenantVaults,
                vaults = vaults
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostMoveCiphersV3BodySource> =
                this.constructorRef ?:
            PostMoveCiphersV3BodySource::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java, List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In the mask, set bits name the arguments to default, so in the -19 example
            // cipherIdHashes, cipherLastModifiedAtList and tenantVaults take defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cipherIdHashes,
                cipherIds,
                cipherLastModifiedAtList,
                tenantVaults,
                vaults,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written even when its list is null; the list adapter decides how null appears.
     */
    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV3BodySource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id_hashes")
        listOfStringAdapter.toJson(writer, value_.cipherIdHashes)
        writer.name("cipher_ids")
        listOfStringAdapter.toJson(writer, value_.cipherIds)
        writer.name("cipher_last_modified_at_list")
        listOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("tenant_vaults")
        listOfMoveSourceVaultModelAdapter.toJson(writer, value_.tenantVaults)
        writer.name("vaults")
        listOfMoveSourceVaultModelAdapter.toJson(writer, value_.vaults)
        writer.endObject()
    }
}
