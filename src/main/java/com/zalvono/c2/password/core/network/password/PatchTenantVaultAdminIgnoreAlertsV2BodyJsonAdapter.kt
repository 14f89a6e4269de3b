/*
 * Reads and writes PatchTenantVaultAdminIgnoreAlertsV2Body as a JSON object keyed by "ignores",
 * sharing one list adapter between both directions. While reading, unknown names are skipped and a
 * one-bit mask tracks whether "ignores" appeared. That mask picks direct construction or the
 * reflective defaults constructor, which is cached in a volatile field after its first lookup.
 * Writing requires a non-null body and always emits the one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchTenantVaultAdminIgnoreAlertsV2BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchTenantVaultAdminIgnoreAlertsV2Body>() {
  /**
   * Index 0 matches "ignores"; any other name yields -1, and that name and its whole value are
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  @Volatile
  private var constructorRef: Constructor<PatchTenantVaultAdminIgnoreAlertsV2Body>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PatchTenantVaultAdminIgnoreAlertsV2Body").append(')')
      }

  override fun fromJson(reader: JsonReader): PatchTenantVaultAdminIgnoreAlertsV2Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // All bits set says no parameter was read; bit 0 is cleared below once "ignores" is seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means ignores was read, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchTenantVaultAdminIgnoreAlertsV2Body(
          ignores = ignores,
      )
    }
    // Cached after the first miss; the volatile field lets other threads see the stored
    // constructor.
    val constructorOriginal = this.constructorRef
    val localConstructor: Constructor<PatchTenantVaultAdminIgnoreAlertsV2Body> =
        if (constructorOriginal == null) {
      val localConstructor2 =
          PatchTenantVaultAdminIgnoreAlertsV2Body::class.java.getDeclaredConstructor(List::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor2
      localConstructor2
    }
    else {
      constructorOriginal
    }
    // The arguments follow the looked-up signature List, int, marker: ignores (still null), the
    // mask -1 asking for its default, and a null marker.
    return localConstructor.newInstance(
      ignores,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatchTenantVaultAdminIgnoreAlertsV2Body?) {
    // A null body is rejected; callers wanting null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
