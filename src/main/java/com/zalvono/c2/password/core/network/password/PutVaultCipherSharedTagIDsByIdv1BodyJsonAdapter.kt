/*
 * Converts between JSON objects and PutVaultCipherSharedTagIDsByIdv1Body. cipher_last_modified_at
 * is optional and nullable, and shared_tag_ids is a required list of strings. fromJson tracks in a
 * one-bit mask whether the optional key appeared. It uses that mask to choose between the ordinary
 * constructor and a cached reflective call to the defaults constructor. toJson always writes both
 * keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // JSON serializer for PutVaultCipherSharedTagIDsByIdv1Body
 * val jsonAdapter = PutVaultCipherSharedTagIDsByIdv1BodyJsonAdapter(moshi)
 * ```
 */
class PutVaultCipherSharedTagIDsByIdv1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutVaultCipherSharedTagIDsByIdv1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
      "shared_tag_ids")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

  /**
   * Built from a parameterized List<String> type, so the adapter Moshi resolves reads each element
   * as a String.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "sharedTagIds")

  @Volatile
  private var constructorRef: Constructor<PutVaultCipherSharedTagIDsByIdv1Body>? = null

  override fun toString(): String = buildString(58) {
    append("GeneratedJsonAdapter(").append("PutVaultCipherSharedTagIDsByIdv1Body").append(')') }

  override fun fromJson(reader: JsonReader): PutVaultCipherSharedTagIDsByIdv1Body {
    var cipherLastModifiedAt: Long? = null
    var sharedTagIds: List<String>? = null
    // Only bit 0 is used, for cipherLastModifiedAt; since the mask starts at -1, assigning
    // 0xfffffffe has the same effect as clearing that bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        1 -> {
          // Not tracked in the mask because it has no default; a JSON null throws at once, while
          // an absent key is caught after the loop.
          sharedTagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "sharedTagIds", "shared_tag_ids", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only shared_tag_ids leaves mask0 at -1, so the reflective path runs
    // and cipherLastModifiedAt takes its default. Sending cipher_last_modified_at, even as null,
    // takes the direct path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PutVaultCipherSharedTagIDsByIdv1Body(
          cipherLastModifiedAt = cipherLastModifiedAt,
          sharedTagIds = sharedTagIds ?: throw Util.missingProperty("sharedTagIds",
              "shared_tag_ids", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PutVaultCipherSharedTagIDsByIdv1Body> = this.constructorRef
          ?: PutVaultCipherSharedTagIDsByIdv1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          cipherLastModifiedAt,
          sharedTagIds ?: throw Util.missingProperty("sharedTagIds", "shared_tag_ids", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PutVaultCipherSharedTagIDsByIdv1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
    writer.name("shared_tag_ids")
    listOfStringAdapter.toJson(writer, value_.sharedTagIds)
    writer.endObject()
  }
}
