/*
 * Converts PatchTenantVaultAdminIgnoreAlertsV1Body to and from a JSON object whose only known key
 * is "ignores". The list itself goes through a Moshi list adapter built once per instance.
 * fromJson records in a bit mask whether the key was seen. It then calls either the primary
 * constructor or, when the key was absent, the Kotlin defaults constructor, which it finds by
 * reflection and caches. toJson writes the same single key back.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchTenantVaultAdminIgnoreAlertsV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchTenantVaultAdminIgnoreAlertsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  @Volatile
  private var constructorRef: Constructor<PatchTenantVaultAdminIgnoreAlertsV1Body>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("PatchTenantVaultAdminIgnoreAlertsV1Body").append(')')
      }

  override fun fromJson(reader: JsonReader): PatchTenantVaultAdminIgnoreAlertsV1Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // Starting at -1 sets every bit, meaning every parameter takes its default; bit 0 belongs to
    // ignores.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
          // Clearing bit 0 (-1 becomes 0xfffffffe) marks ignores as supplied even when its JSON
          // value is null. A repeated key overwrites ignores, and the mask stays the same.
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
    // The key was present, so the primary constructor gets exactly what was read.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchTenantVaultAdminIgnoreAlertsV1Body(
          ignores = ignores,
      )
    }
    // The key was absent and mask0 is still -1, so the defaults constructor fills ignores with its
    // declared default. The lookup runs only until a constructor is cached, and threads racing
    // here each store an equal one.
    val constructorOriginal = this.constructorRef
    val localConstructor: Constructor<PatchTenantVaultAdminIgnoreAlertsV1Body> =
        if (constructorOriginal == null) {
      val localConstructor2 =
          PatchTenantVaultAdminIgnoreAlertsV1Body::class.java.getDeclaredConstructor(List::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor2
      localConstructor2
    }
    else {
      constructorOriginal
    }
    return localConstructor.newInstance(
      ignores,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatchTenantVaultAdminIgnoreAlertsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written for every value, including one whose ignores is null.
    writer.name("ignores")
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
