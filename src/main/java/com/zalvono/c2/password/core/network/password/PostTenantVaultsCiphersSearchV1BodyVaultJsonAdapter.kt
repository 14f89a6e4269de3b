/*
 * Converts PostTenantVaultsCiphersSearchV1BodyVault to and from JSON. fromJson matches keys
 * against a fixed name table and uses a bit mask to track whether the defaulted field appeared. It
 * then calls either the plain constructor or a cached, reflected constructor that applies
 * defaults, and vault_id is required on both paths. toJson passes both fields to their adapters
 * whatever their values.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostTenantVaultsCiphersSearchV1BodyVaultJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantVaultsCiphersSearchV1BodyVault>() {
  /**
   * The index of each name is the case number used in fromJson, 0 for last_modified_at and 1 for
   * vault_id, so reordering these names would mismatch the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last_modified_at", "vault_id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastModifiedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vaultId")

  @Volatile
  private var constructorRef: Constructor<PostTenantVaultsCiphersSearchV1BodyVault>? = null

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsCiphersSearchV1BodyVault").append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsCiphersSearchV1BodyVault {
    var lastModifiedAt: Long? = null
    var vaultId: String? = null
    // When every bit is set, every defaulted parameter is still missing; bit 0 stands for
    // lastModifiedAt.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lastModifiedAt = nullableLongAdapter.fromJson(reader)
          // lastModifiedAt was present, so its default is not needed.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> vaultId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("vaultId", "vault_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when bit 0 was cleared because last_modified_at appeared,
    // even as JSON null, so the plain constructor is enough; an absent key leaves -1 and takes the
    // other path.
    if (mask0 == 0xfffffffe.toInt()) {
      return PostTenantVaultsCiphersSearchV1BodyVault(
          lastModifiedAt = lastModifiedAt,
          vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<PostTenantVaultsCiphersSearchV1BodyVault> =
          this.constructorRef ?: PostTenantVaultsCiphersSearchV1BodyVault::class.java.getDeclaredConstructor(
              Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells this constructor which arguments to replace with their defaults, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          lastModifiedAt,
          vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsCiphersSearchV1BodyVault?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_modified_at")
    nullableLongAdapter.toJson(writer, value_.lastModifiedAt)
    writer.name("vault_id")
    stringAdapter.toJson(writer, value_.vaultId)
    writer.endObject()
  }
}
