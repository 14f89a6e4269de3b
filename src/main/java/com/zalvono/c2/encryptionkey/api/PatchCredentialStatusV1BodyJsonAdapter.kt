/*
 * Maps PatchCredentialStatusV1Body to and from JSON with Moshi. selectName picks the branch for
 * each key, and status must be present and non-null. A bitmask of absent optional keys decides
 * whether the plain constructor or the Kotlin default-argument constructor builds the result.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchCredentialStatusV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PatchCredentialStatusV1Body>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PatchCredentialStatusV1Body").append(')') }

  /**
   * Indexes 0, 1 and 2 here are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Delegates status to whatever adapter this Moshi instance provides for the enum.
   */
  private val patchCredentialStatusV1BodyStatusAdapter: JsonAdapter<PatchCredentialStatusV1BodyStatus>
      = moshi.adapter(PatchCredentialStatusV1BodyStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<PatchCredentialStatusV1Body>? = null

  public override fun fromJson(reader: JsonReader): PatchCredentialStatusV1Body {
    var id: String? = null
    var status: PatchCredentialStatusV1BodyStatus? = null
    var type: String? = null
    // Bit 0 stands for id and bit 2 for type, matching their constructor positions. Each bit is
    // cleared once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // An explicit JSON null for status fails here, while an absent status fails later in
          // missingProperty.
          status = patchCredentialStatusV1BodyStatusAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "status", reader)
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffa is -1 with bits 0 and 2 cleared. For example, {"status":"valid"} alone keeps
    // mask0 at -1, so id and type take their null defaults through the else branch.
    if (mask0 == 0xfffffffa.toInt()) {
      // All optional properties were present, so the primary constructor can be used.
      return PatchCredentialStatusV1Body(
        id = id,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        type = type,
      )
    } else {
      val localConstructorRef = constructorRef
          ?: PatchCredentialStatusV1Body::class.java.getDeclaredConstructor(String::class.java,
          PatchCredentialStatusV1BodyStatus::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      return localConstructorRef.newInstance(
          id,
          status ?: throw Util.missingProperty("status", "status", reader),
          type,
          mask0,
          null)
    }
  }

  /**
   * Always writes the three keys in the same order: id, status, type.
   */
  public override fun toJson(writer: JsonWriter, value_: PatchCredentialStatusV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("status")
    patchCredentialStatusV1BodyStatusAdapter.toJson(writer, value_.status)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
