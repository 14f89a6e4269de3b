/*
 * Converts PostCloneCiphersV1Destination to and from a JSON object with the keys "ciphers",
 * "tenant_vault" and "vault". Each value is handed to a nested adapter obtained from the Moshi
 * instance at construction. fromJson collects whichever keys appear and records them in a bit
 * mask. It then calls the primary constructor when all three were seen, or a reflected defaults
 * constructor, cached after first use, when some were missing. toJson writes all three names in a
 * fixed order and passes null values on to the nested adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostCloneCiphersV1DestinationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCloneCiphersV1Destination>() {
  /**
   * selectName returns the position in this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ciphers", "tenant_vault",
      "vault")

  private val nullableListOfPostBodyCipherModelAdapter: JsonAdapter<List<PostBodyCipherModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostBodyCipherModel::class.java), emptySet(), "ciphers")

  private val nullableListOfPostCloneCiphersV1DestinationTenantVaultItemAdapter:
      JsonAdapter<List<PostCloneCiphersV1DestinationTenantVaultItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostCloneCiphersV1DestinationTenantVaultItem::class.java), emptySet(), "tenantVault")

  private val nullablePostCloneCiphersV1DestinationVaultAdapter:
      JsonAdapter<PostCloneCiphersV1DestinationVault?> =
      moshi.adapter(PostCloneCiphersV1DestinationVault::class.java, emptySet(), "vault")

  @Volatile
  private var constructorRef: Constructor<PostCloneCiphersV1Destination>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostCloneCiphersV1Destination").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostCloneCiphersV1Destination {
    var localConstructorRef = constructorRef
    var ciphers: List<PostBodyCipherModel>? = null
    var tenantVault: List<PostCloneCiphersV1DestinationTenantVaultItem>? = null
    var vault: PostCloneCiphersV1DestinationVault? = null
    // Starts with every bit set; a cleared bit marks a key that was read: bit 0 is ciphers, bit 1
    // is tenant_vault, bit 2 is vault.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Names not in options give -1; the name and its whole value are skipped, so unknown
          // keys are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ciphers = nullableListOfPostBodyCipherModelAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          tenantVault =
              nullableListOfPostCloneCiphersV1DestinationTenantVaultItemAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          vault = nullablePostCloneCiphersV1DestinationVaultAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were read. With
    // only "vault" present, the mask is 0xfffffffb and falls through to the reflective path.
    if (mask0 == 0xfffffff8.toInt()) {
      return PostCloneCiphersV1Destination(
        ciphers,
        tenantVault,
        vault
      )
    }
    // The parameter list matches the synthetic constructor that takes the three values, the int
    // mask and a marker argument.
    if (localConstructorRef == null) {
      localConstructorRef = PostCloneCiphersV1Destination::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, PostCloneCiphersV1DestinationVault::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // Bits still set in the mask tell that constructor which parameters take their declared
    // default; null fills the marker slot.
    return localConstructorRef.newInstance(
        ciphers,
        tenantVault,
        vault,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PostCloneCiphersV1Destination?) {
    if (value == null) {
      // A null value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ciphers")
    nullableListOfPostBodyCipherModelAdapter.toJson(writer, value.ciphers)
    writer.name("tenant_vault")
    nullableListOfPostCloneCiphersV1DestinationTenantVaultItemAdapter.toJson(writer, value.tenantVault)
    writer.name("vault")
    nullablePostCloneCiphersV1DestinationVaultAdapter.toJson(writer, value.vault)
    writer.endObject()
  }
}
