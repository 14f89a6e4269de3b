/*
 * Converts PutCipherTrashedByIdv1Body to and from a JSON object with the keys
 * cipher_last_modified_at and trashed, using Moshi. While reading, a bit mask records whether the
 * optional key appeared. The result is then built either with the primary constructor or with a
 * reflectively found Kotlin default-argument constructor that fills in the omitted value. Writing
 * always emits both keys in this order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutCipherTrashedByIdv1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutCipherTrashedByIdv1Body>() {
  /**
   * This order sets the indices that selectName returns: 0 for cipher_last_modified_at and 1 for
   * trashed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
      "trashed")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cipherLastModifiedAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "trashed")

  /**
   * Filled on the first read that needs defaults and reused after that; volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<PutCipherTrashedByIdv1Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PutCipherTrashedByIdv1Body)"

  override fun fromJson(reader: JsonReader): PutCipherTrashedByIdv1Body {
    var cipherLastModifiedAt: Long? = null
    var trashed: Boolean? = null
    // A set bit marks a parameter to be defaulted. Bit 0 is cleared whenever
    // cipher_last_modified_at appears, even with a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for trashed fails here at once, while a missing trashed key fails only after
        // the object ends.
        1 -> trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
            "trashed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      PutCipherTrashedByIdv1Body(
        cipherLastModifiedAt = cipherLastModifiedAt,
        trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
      )
    } else {
      // Bit 0 is still set on this path, so this constructor applies the declared default for
      // cipherLastModifiedAt.
      val localConstructor: Constructor<PutCipherTrashedByIdv1Body> = this.constructorRef ?:
          PutCipherTrashedByIdv1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          cipherLastModifiedAt,
          trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutCipherTrashedByIdv1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
    writer.name("trashed")
    booleanAdapter.toJson(writer, value_.trashed)
    writer.endObject()
  }
}
