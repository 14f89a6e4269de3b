/*
 * Serializes PatchTenantVaultIgnoreAlertsV2Body to and from an object with the single key
 * "ignores", whose elements are handled by a Moshi list adapter. fromJson clears bit 0 of a mask
 * when it meets the key. That mask selects either the direct constructor or the cached synthetic
 * one, and the synthetic one substitutes the default of null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchTenantVaultIgnoreAlertsV2BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchTenantVaultIgnoreAlertsV2Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  /**
   * Holds the default-aware constructor after its first reflective lookup. Concurrent first reads
   * may each perform the lookup.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  @Volatile
  private var constructorRef: Constructor<PatchTenantVaultIgnoreAlertsV2Body>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PatchTenantVaultIgnoreAlertsV2Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchTenantVaultIgnoreAlertsV2Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // Starts all-ones. Reading "ignores" turns -1 into 0xfffffffe, while an object without the key
    // keeps -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null also counts as present and clears the bit. Later duplicates
          // replace earlier ones.
          ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality with 0xfffffffe means every defaultable parameter was supplied, so no default needs
    // applying.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchTenantVaultIgnoreAlertsV2Body(
          ignores
      )
    }
    val localConstructor: Constructor<PatchTenantVaultIgnoreAlertsV2Body> =
        this.constructorRef ?: PatchTenantVaultIgnoreAlertsV2Body::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it}
    // The mask and a null marker are appended to the list to match the synthetic constructor's
    // (List, int, DefaultConstructorMarker) signature.
    return localConstructor.newInstance(
        ignores,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: PatchTenantVaultIgnoreAlertsV2Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    // The writer's null-serialization setting governs whether a null list appears.
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
