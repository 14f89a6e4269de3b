/*
 * Converts PostMoveCiphersV3BodyDestination to and from JSON through Moshi, handing each of its
 * three keys to a delegate adapter fetched from the Moshi instance at construction. fromJson
 * records which keys appeared in a bit mask. If any key was absent, it builds the object through
 * Kotlin's defaults constructor, which it looks up by reflection once and then caches.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [PostMoveCiphersV3BodyDestination] to support optional Moshi reflection.
 */
public class PostMoveCiphersV3BodyDestinationJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMoveCiphersV3BodyDestination>() {
    /**
     * Name order fixes the indices selectName returns (0 ciphers, 1 tenant_vault, 2 vault), and
     * the when branches in fromJson rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "tenant_vault",
            "vault")

    private val nullableListOfMoveCipherBodyModelAdapter:
            JsonAdapter<List<MoveCipherBodyModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MoveCipherBodyModel::class.java), emptySet(), "ciphers")

    private val nullablePostMoveCiphersV3BodyDestinationTenantVaultAdapter:
            JsonAdapter<PostMoveCiphersV3BodyDestinationTenantVault?> =
            moshi.adapter(PostMoveCiphersV3BodyDestinationTenantVault::class.java, emptySet(),
            "tenantVault")

    private val nullablePostMoveCiphersV3BodyDestinationVaultAdapter:
            JsonAdapter<PostMoveCiphersV3BodyDestinationVault?> =
            moshi.adapter(PostMoveCiphersV3BodyDestinationVault::class.java, emptySet(), "vault")

    /**
     * Caches the reflected defaults constructor; if two threads race on the first lookup, each
     * finds an equivalent constructor, so either write works.
     */
    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV3BodyDestination>? = null

    /**
     * Capacity 54 is the exact result length: 21 prefix characters, 32 for the class name and 1
     * for the parenthesis.
     */
    public override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV3BodyDestination").append(')') }

    public override fun fromJson(reader: JsonReader): PostMoveCiphersV3BodyDestination {
        var ciphers: List<MoveCipherBodyModel>? = null
        var tenantVault: PostMoveCiphersV3BodyDestinationTenantVault? = null
        var vault: PostMoveCiphersV3BodyDestinationVault? = null
        // Starts with every bit set; each key that is read clears its own bit, so a bit still set
        // means that property was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed through rather
                    // than replaced by the default.
                    ciphers = nullableListOfMoveCipherBodyModelAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tenantVault = nullablePostMoveCiphersV3BodyDestinationTenantVaultAdapter
                            .fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vault = nullablePostMoveCiphersV3BodyDestinationVaultAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -8, the mask with bits 0 to 2 cleared, so all three keys were seen. A body
        // holding only vault leaves 0xfffffffb and takes the reflective branch.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostMoveCiphersV3BodyDestination(
                ciphers = ciphers,
                tenantVault = tenantVault,
                vault = vault
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<PostMoveCiphersV3BodyDestination> =
                this.constructorRef ?:
                    PostMoveCiphersV3BodyDestination::class.java.getDeclaredConstructor(java.util.List::class.java,
                    PostMoveCiphersV3BodyDestinationTenantVault::class.java,
                    PostMoveCiphersV3BodyDestinationVault::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Bits still set in the mask tell the constructor which parameters take their
            // defaults; the final null fills the marker slot.
            localConstructor.newInstance(
                ciphers,
                tenantVault,
                vault,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV3BodyDestination?) {
        if (value_ == null) {
            // Null is rejected rather than written; callers with nullable values use the
            // nullSafe() wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ciphers")
        // Properties are written in a fixed order, and each is passed to its delegate as it is,
        // null included.
        nullableListOfMoveCipherBodyModelAdapter.toJson(writer, value_.ciphers)
        writer.name("tenant_vault")
        nullablePostMoveCiphersV3BodyDestinationTenantVaultAdapter.toJson(writer,
                value_.tenantVault)
        writer.name("vault")
        nullablePostMoveCiphersV3BodyDestinationVaultAdapter.toJson(writer, value_.vault)
        writer.endObject()
    }
}
