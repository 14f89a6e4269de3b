/*
 * Converts between PatchTenantVaultIgnoreAlertsV1Body and a JSON object whose only known key is
 * "ignores", passing the array to a Moshi list adapter for PatchVaultIgnoreAlertModel. While
 * reading, a bit mask records whether the key appeared. That choice decides between the plain
 * constructor and a cached reflective constructor that applies the parameter's default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchTenantVaultIgnoreAlertsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchTenantVaultIgnoreAlertsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  /**
   * Cached on first use. The field is volatile, so a lookup stored by one thread is seen by
   * others, but concurrent first calls may each look it up and store it.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  @Volatile
  private var constructorRef: Constructor<PatchTenantVaultIgnoreAlertsV1Body>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PatchTenantVaultIgnoreAlertsV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchTenantVaultIgnoreAlertsV1Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // Bit 0 set means "ignores" has not been seen. Any occurrence clears it, even a JSON null. For
    // example, {"ignores":[]} leaves 0xfffffffe and {} leaves -1.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "ignores" key overwrites the earlier value.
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
    // The read value is passed directly only when the key was present. Otherwise the mask tells
    // the synthetic constructor to use the declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchTenantVaultIgnoreAlertsV1Body(
          ignores
      )
    }
    val localConstructor: Constructor<PatchTenantVaultIgnoreAlertsV1Body> =
        this.constructorRef ?: PatchTenantVaultIgnoreAlertsV1Body::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it}
    // The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        ignores,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: PatchTenantVaultIgnoreAlertsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    // A null list goes through the nullable adapter, so the writer's own null setting decides what
    // is emitted.
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
