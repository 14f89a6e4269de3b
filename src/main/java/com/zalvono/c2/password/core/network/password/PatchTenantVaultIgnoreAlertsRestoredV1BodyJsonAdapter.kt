/*
 * Maps PatchTenantVaultIgnoreAlertsRestoredV1Body to and from a JSON object with the single key
 * "ignores", using a list adapter obtained from Moshi at construction. fromJson walks the object,
 * keeps only "ignores", and notes its presence by clearing bit 0 of a mask. A mask of 0xfffffffe
 * leads to a direct constructor call. A mask of -1 leads to the cached defaults constructor so the
 * declared default applies. toJson rejects null input and writes the one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchTenantVaultIgnoreAlertsRestoredV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchTenantVaultIgnoreAlertsRestoredV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ignores")

  private val nullableListOfPatchVaultIgnoreAlertModelAdapter:
      JsonAdapter<List<PatchVaultIgnoreAlertModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PatchVaultIgnoreAlertModel::class.java), emptySet(), "ignores")

  @Volatile
  private var constructorRef: Constructor<PatchTenantVaultIgnoreAlertsRestoredV1Body>? = null

  /**
   * Capacity 64 equals the built text's length: 21 for the prefix, 42 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PatchTenantVaultIgnoreAlertsRestoredV1Body").append(')')
      }

  override fun fromJson(reader: JsonReader): PatchTenantVaultIgnoreAlertsRestoredV1Body {
    var ignores: List<PatchVaultIgnoreAlertModel>? = null
    // Bit 0 stands for ignores; -1 means it has not been read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ignores = nullableListOfPatchVaultIgnoreAlertModelAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null then counts as a supplied value
          // rather than a default.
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
    // The key was seen, so the primary constructor is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return PatchTenantVaultIgnoreAlertsRestoredV1Body(
          ignores = ignores,
      )
    }
    // The reflective lookup happens only while constructorRef is null; later calls reuse the
    // stored constructor.
    val constructorOriginal = this.constructorRef
    val localConstructor: Constructor<PatchTenantVaultIgnoreAlertsRestoredV1Body> =
        if (constructorOriginal == null) {
      val localConstructor2 =
          PatchTenantVaultIgnoreAlertsRestoredV1Body::class.java.getDeclaredConstructor(List::class.java, java.lang.Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor2
      localConstructor2
    }
    else {
      constructorOriginal
    }
    // With mask -1 the defaults constructor ignores the passed null and uses the parameter's
    // default instead.
    return localConstructor.newInstance(
      ignores,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PatchTenantVaultIgnoreAlertsRestoredV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ignores")
    // The key is written even when ignores is null; the list adapter and the writer handle that
    // value.
    nullableListOfPatchVaultIgnoreAlertModelAdapter.toJson(writer, value_.ignores)
    writer.endObject()
  }
}
