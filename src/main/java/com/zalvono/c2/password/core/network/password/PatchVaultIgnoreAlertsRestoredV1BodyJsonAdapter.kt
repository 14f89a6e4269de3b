/*
 * Maps PatchVaultIgnoreAlertsRestoredV1Body to and from a JSON object carrying an optional
 * "ignores" array of PatchVaultIgnoreAlertModel. While parsing, a mask notes whether the key was
 * read. Complete input goes to the public constructor, and missing input goes to a reflectively
 * found synthetic constructor, kept in a volatile field, that fills in null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchVaultIgnoreAlertsRestoredV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchVaultIgnoreAlertsRestoredV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  /**
   * Filled lazily by fromJson. Concurrent first calls may each do the lookup and store it.
   */
  @Suppress("UNCHECKED_CAST", "DEPRECATION", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  @Volatile
  private var constructorRef: Constructor<PatchVaultIgnoreAlertsRestoredV1Body>? = null

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PatchVaultIgnoreAlertsRestoredV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PatchVaultIgnoreAlertsRestoredV1Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // Bit 0 stands for "ignores". Seeing the key, with any value including null, changes -1 into
    // 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Duplicate keys leave the last parsed list in place.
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
    // The direct constructor call is only possible when the key was read. An absent key leaves -1
    // and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchVaultIgnoreAlertsRestoredV1Body(
          ignores
      )
    }
    val localConstructor: Constructor<PatchVaultIgnoreAlertsRestoredV1Body> =
        this.constructorRef ?: PatchVaultIgnoreAlertsRestoredV1Body::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it}
    // With mask -1, the synthetic constructor ignores the passed null list and applies the default
    // instead.
    return localConstructor.newInstance(
        ignores,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: PatchVaultIgnoreAlertsRestoredV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    // The nullable list adapter writes null for a missing list, and the writer's settings decide
    // whether that pair is kept.
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
