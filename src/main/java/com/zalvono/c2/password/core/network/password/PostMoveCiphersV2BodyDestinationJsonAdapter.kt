/*
 * Converts PostMoveCiphersV2BodyDestination to and from a JSON object, handing each of its three
 * members to a child adapter obtained from Moshi at construction. fromJson accepts members in any
 * order, skips unknown names, and records in a bit mask which members appeared. That mask chooses
 * between the plain constructor and a defaults constructor found by reflection. The cached
 * constructor is the only mutable state, and it is shared across calls and threads.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMoveCiphersV2BodyDestinationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostMoveCiphersV2BodyDestination>() {
    /**
     * The order of names fixes the indexes that selectName returns: 0 is ciphers, 1 is
     * tenant_vault and 2 is vault, and the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "tenant_vault",
        "vault")

    private val nullableListOfPostBodyCipherModelAdapter:
            JsonAdapter<List<PostBodyCipherModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PostBodyCipherModel::class.java), emptySet(), "ciphers")

    private val nullablePostMoveCiphersV2BodyDestinationTenantVaultAdapter:
            JsonAdapter<PostMoveCiphersV2BodyDestinationTenantVault?> =
        moshi.adapter(PostMoveCiphersV2BodyDestinationTenantVault::class.java, emptySet(),
            "tenantVault")

    private val nullablePostMoveCiphersV2BodyDestinationVaultAdapter:
            JsonAdapter<PostMoveCiphersV2BodyDestinationVault?> =
        moshi.adapter(PostMoveCiphersV2BodyDestinationVault::class.java, emptySet(), "vault")

    /**
     * Holds the defaults constructor after its first lookup; if two threads race, each looks up
     * and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PostMoveCiphersV2BodyDestination>? = null

    /**
     * 54 is the exact length: 21 characters of prefix, 32 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
            append("GeneratedJsonAdapter(").append("PostMoveCiphersV2BodyDestination").append(')')
        }

    override fun fromJson(reader: JsonReader): PostMoveCiphersV2BodyDestination {
        var ciphers: List<PostBodyCipherModel>? = null
        var tenantVault: PostMoveCiphersV2BodyDestinationTenantVault? = null
        var vault: PostMoveCiphersV2BodyDestinationVault? = null
        // Every bit starts set, which means "use the default"; reading a member clears its bit, so
        // a member sent as JSON null still counts as provided.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ciphers = nullableListOfPostBodyCipherModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tenantVault = nullablePostMoveCiphersV2BodyDestinationTenantVaultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    vault = nullablePostMoveCiphersV2BodyDestinationVaultAdapter.fromJson(reader)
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
        // 0xfffffff8 means the three low bits are cleared and every member was seen. For example,
        // if the input has only "vault", mask0 becomes -1 and 0xfffffffb, so bits 0 and 1 stay set
        // and the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PostMoveCiphersV2BodyDestination(
                ciphers = ciphers,
                tenantVault = tenantVault,
                vault = vault
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostMoveCiphersV2BodyDestination> =
                this.constructorRef ?:
                        PostMoveCiphersV2BodyDestination::class.java.getDeclaredConstructor(
                    List::class.java, PostMoveCiphersV2BodyDestinationTenantVault::class.java,
                    PostMoveCiphersV2BodyDestinationVault::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults, and the final null fills the marker parameter.
            localConstructor.newInstance(
                ciphers,
                tenantVault,
                vault,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV2BodyDestination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are always written; whether a name with a null value appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("ciphers")
        nullableListOfPostBodyCipherModelAdapter.toJson(writer, value_.ciphers)
        writer.name("tenant_vault")
        nullablePostMoveCiphersV2BodyDestinationTenantVaultAdapter.toJson(writer,
            value_.tenantVault)
        writer.name("vault")
        nullablePostMoveCiphersV2BodyDestinationVaultAdapter.toJson(writer, value_.vault)
        writer.endObject()
    }
}
