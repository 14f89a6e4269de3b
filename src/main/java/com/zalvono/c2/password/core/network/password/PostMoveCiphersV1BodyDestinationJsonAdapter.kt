/*
 * Converts PostMoveCiphersV1BodyDestination to and from JSON with Moshi, handing each of the three
 * properties to a nested adapter fetched once from the Moshi instance. fromJson matches names by
 * index against options and records which properties appeared in a bit mask. It then either calls
 * the constructor directly or goes through Kotlin's default-argument constructor by reflection.
 * toJson always writes all three names and passes nulls to the nested adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
public class PostMoveCiphersV1BodyDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<PostMoveCiphersV1BodyDestination>() {
  /**
   * Name order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "tenant_vault",
      "vault")

  private val nullableListOfPostBodyCipherModelAdapter: JsonAdapter<List<PostBodyCipherModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostBodyCipherModel::class.java), emptySet(), "ciphers")

  private val nullablePostMoveCiphersV1BodyDestinationTenantVaultAdapter:
      JsonAdapter<PostMoveCiphersV1BodyDestinationTenantVault?> =
      moshi.adapter(PostMoveCiphersV1BodyDestinationTenantVault::class.java, emptySet(), "tenantVault")

  private val nullablePostMoveCiphersV1BodyDestinationVaultAdapter:
      JsonAdapter<PostMoveCiphersV1BodyDestinationVault?> =
      moshi.adapter(PostMoveCiphersV1BodyDestinationVault::class.java, emptySet(), "vault")

  /**
   * Cached reflective constructor, volatile so one thread's lookup is visible to others; a race
   * only means the lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<PostMoveCiphersV1BodyDestination>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostMoveCiphersV1BodyDestination)"

  override fun fromJson(reader: JsonReader): PostMoveCiphersV1BodyDestination {
    var ciphers: List<PostBodyCipherModel>? = null
    var tenantVault: PostMoveCiphersV1BodyDestinationTenantVault? = null
    var vault: PostMoveCiphersV1BodyDestinationVault? = null
    // Starts with all bits set, and each property read clears its own bit (1, 2 or 4), so its
    // default is not applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ciphers = nullableListOfPostBodyCipherModelAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv().toInt())
        }
        1 -> {
          tenantVault = nullablePostMoveCiphersV1BodyDestinationTenantVaultAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv().toInt())
        }
        2 -> {
          vault = nullablePostMoveCiphersV1BodyDestinationVaultAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv().toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all three bits were cleared (-1 with bits 1, 2 and 4 removed is ...11111000), so
    // every property was present and the primary constructor is enough.
    if (mask0 == -8) {
      return PostMoveCiphersV1BodyDestination(
          ciphers = ciphers,
          tenantVault = tenantVault,
          vault = vault
      )
    } else {
      // Otherwise the synthetic constructor takes the mask, and parameters whose bit is still set
      // get their default null; for example, if only vault was present, the mask is -5.
      val localConstructor: Constructor<PostMoveCiphersV1BodyDestination> = this.constructorRef ?:
          PostMoveCiphersV1BodyDestination::class.java.getDeclaredConstructor(List::class.java,
          PostMoveCiphersV1BodyDestinationTenantVault::class.java,
          PostMoveCiphersV1BodyDestinationVault::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          ciphers,
          tenantVault,
          vault,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostMoveCiphersV1BodyDestination?) {
    if (value_ == null) {
      // Null top-level values are rejected here; wrapping the adapter with nullSafe lets a null be
      // written instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    nullableListOfPostBodyCipherModelAdapter.toJson(writer, value_.ciphers)
    writer.name("tenant_vault")
    nullablePostMoveCiphersV1BodyDestinationTenantVaultAdapter.toJson(writer, value_.tenantVault)
    writer.name("vault")
    nullablePostMoveCiphersV1BodyDestinationVaultAdapter.toJson(writer, value_.vault)
    writer.endObject()
  }
}
