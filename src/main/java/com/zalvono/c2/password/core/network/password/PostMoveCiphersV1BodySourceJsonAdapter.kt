/*
 * Converts `PostMoveCiphersV1BodySource` to and from JSON with five optional, nullable list keys.
 * It builds three list adapters once: the string-list adapter serves both "cipher_id_hashes" and
 * "cipher_ids", and the vault-model adapter serves both "tenant_vaults" and "vaults". `fromJson`
 * clears one mask bit per key it sees. It then calls the primary constructor when all five keys
 * appeared, or the cached synthetic defaults constructor otherwise. `toJson` always writes all
 * five names in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV1BodySourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMoveCiphersV1BodySource>() {
    /**
     * Index n in this list corresponds to branch n in `fromJson` and to mask bit n, so adding or
     * reordering names must keep all three aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_id_hashes",
        "cipher_ids", "cipher_last_modified_at_list", "tenant_vaults", "vaults")

    /**
     * Used for two properties; only the element type matters for the lookup, and the field name
     * passed here serves error reporting.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "cipherIdHashes")

    /**
     * The boxed `Long` class is used because generic list elements are objects; the primitive
     * class cannot be a type argument.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(), "cipherLastModifiedAtList")

    private val nullableListOfMoveSourceVaultModelAdapter:
            JsonAdapter<List<MoveSourceVaultModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MoveSourceVaultModel::class.java),
        emptySet(), "tenantVaults")

    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV1BodySource>? = null

    override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV1BodySource").append(')')
        }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV1BodySource {
        var cipherIdHashes: List<String>? = null
        var cipherIds: List<String>? = null
        var cipherLastModifiedAtList: List<Long>? = null
        var tenantVaults: List<MoveSourceVaultModel>? = null
        var vaults: List<MoveSourceVaultModel>? = null
        // Bits 0 through 4 track `cipherIdHashes`, `cipherIds`, `cipherLastModifiedAtList`,
        // `tenantVaults` and `vaults`, and a bit left set means the default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherIdHashes = nullableListOfStringAdapter.fromJson(reader)
                    // Cleared even if the value read is JSON null, so an explicit null is treated
                    // as supplied rather than defaulted.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cipherIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    tenantVaults = nullableListOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    vaults = nullableListOfMoveSourceVaultModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // `0xffffffe0` has the low five bits cleared; for example, JSON with only "cipher_ids" and
        // "vaults" yields `0xfffffffa`, so bits 0 and 2 stay set and those two properties fall
        // back to their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostMoveCiphersV1BodySource(
                cipherIdHashes = cipherIdHashes,
                cipherIds = cipherIds,
                cipherLastModifiedAtList = cipherLastModifiedAtList,
                tenantVaults = tenantVaults,
                vaults = vaults
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PostMoveCiphersV1BodySource> =
                this.constructorRef ?:
                PostMoveCiphersV1BodySource::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Values go in declaration order, followed by the mask and a null for the marker
            // parameter.
            localConstructor.newInstance(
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

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV1BodySource?) {
        if (value_ == null) {
            // A null object is rejected; nullable use requires the `nullSafe` wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_id_hashes")
        // Null lists are passed to the nested adapter, and the writer's `serializeNulls` setting
        // decides whether the name is kept.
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
