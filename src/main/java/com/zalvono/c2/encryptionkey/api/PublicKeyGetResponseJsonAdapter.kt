/*
 * Converts between JSON objects and PublicKeyGetResponse. Reading accepts keys in any order, skips
 * unknown ones, and requires public_key_set. An explicit null for public_key_set fails at once,
 * while an absent key fails only after the object ends. Only pre_shared_key has a default, so the
 * mask tracks just that key to choose between the plain constructor and the cached reflective one.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicKeyGetResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicKeyGetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pre_shared_key",
      "public_key_set")

  private val nullablePreSharedPublicKeyAdapter: JsonAdapter<PreSharedPublicKey?> =
      moshi.adapter(PreSharedPublicKey::class.java, emptySet(), "preSharedKey")

  private val publicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse> =
      moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

  override fun toString(): String = "GeneratedJsonAdapter(PublicKeyGetResponse)"

  override fun fromJson(reader: JsonReader): PublicKeyGetResponse {
    var preSharedKey: PreSharedPublicKey? = null
    var publicKeySet: PublicKeySetResponse? = null
    // Bit 0 stays set unless pre_shared_key appears. public_key_set has no bit because it has no
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          preSharedKey = nullablePreSharedPublicKeyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is rejected here rather than left for the missing-key check
          // after the loop.
          publicKeySet = publicKeySetResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("publicKeySet", "public_key_set", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means pre_shared_key was read, even as null, so the plain constructor runs.
    // Otherwise the reflective constructor supplies the null default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PublicKeyGetResponse(
          preSharedKey = preSharedKey,
          publicKeySet = publicKeySet ?:
              throw Util.missingProperty("publicKeySet", "public_key_set", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      val localConstructor: Constructor<PublicKeyGetResponse> = this.constructorRef ?:
          PublicKeyGetResponse::class.java.getDeclaredConstructor(
          PreSharedPublicKey::class.java, PublicKeySetResponse::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // publicKeySet is checked again here because this path is also reached when public_key_set
      // was absent.
      localConstructor.newInstance(
          preSharedKey,
          publicKeySet ?: throw Util.missingProperty("publicKeySet", "public_key_set", reader),
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PublicKeyGetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pre_shared_key")
    nullablePreSharedPublicKeyAdapter.toJson(writer, value.preSharedKey)
    writer.name("public_key_set")
    publicKeySetResponseAdapter.toJson(writer, value.publicKeySet)
    writer.endObject()
  }

  /**
   * This field is filled on the first use of the reflective path and reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<PublicKeyGetResponse>? = null
}
