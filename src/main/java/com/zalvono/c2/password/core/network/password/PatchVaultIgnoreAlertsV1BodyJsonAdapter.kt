/*
 * Converts PatchVaultIgnoreAlertsV1Body to and from JSON, handing the single "ignores" list to a
 * list adapter obtained from the given Moshi. fromJson uses a bit mask to record whether the key
 * appeared, then builds the object through either the plain constructor or a cached reflective
 * one. toJson always writes the "ignores" name.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PatchVaultIgnoreAlertsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PatchVaultIgnoreAlertsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  /**
   * Looked up on the first read that contains "ignores" and reused after that; simultaneous first
   * reads may each look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<PatchVaultIgnoreAlertsV1Body>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PatchVaultIgnoreAlertsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PatchVaultIgnoreAlertsV1Body? {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // -1 has every bit set, and reading "ignores" clears bit 0, which leaves -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, the mask stays -1 and the primary constructor gets null, which equals
    // the default. If the key is present, Kotlin's default-argument constructor receives -2, and
    // the cleared bit makes it keep the list that was read, even a JSON null.
    if (mask0 == 0.inv()) {
      return PatchVaultIgnoreAlertsV1Body(
          ignores = ignores
      )
    } else {
      val localConstructor: Constructor<PatchVaultIgnoreAlertsV1Body> =
          this.constructorRef ?:
          PatchVaultIgnoreAlertsV1Body::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          ignores,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PatchVaultIgnoreAlertsV1Body?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value.ignores)
    writer.endObject()
  }
}
