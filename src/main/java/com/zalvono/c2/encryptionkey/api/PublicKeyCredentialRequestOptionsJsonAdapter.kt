/*
 * Converts between JSON objects and PublicKeyCredentialRequestOptions. Reading matches the six
 * known keys by their position in a fixed name table and skips any other keys. It fills local
 * variables and records in a bit mask which keys appeared. It then builds the value with the plain
 * constructor, or with a cached reflective constructor that applies defaults for the bits still
 * set. Writing emits all six keys in a fixed order, and the nested value adapters are fetched from
 * the Moshi instance once, at construction.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicKeyCredentialRequestOptionsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicKeyCredentialRequestOptions>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for allowCredentials
   * through 5 for userVerification.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allowCredentials", "challenge",
      "extensions", "rpId", "timeout", "userVerification")

  private val nullableListOfCredentialDescriptorAdapter:
      JsonAdapter<List<CredentialDescriptor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CredentialDescriptor::class.java),
      emptySet(), "allowCredentials")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "challenge")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "extensions")

  /**
   * This adapter is shared by rpId and userVerification, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rpId")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timeout")

  override fun toString(): String = "GeneratedJsonAdapter(PublicKeyCredentialRequestOptions)"

  override fun fromJson(reader: JsonReader): PublicKeyCredentialRequestOptions {
    var allowCredentials: List<CredentialDescriptor>? = null
    var challenge: List<Long>? = null
    var extensions: Map<String, Any>? = null
    var rpId: String? = null
    var timeout: Long? = null
    var userVerification: String? = null
    // All bits start set, and reading key n clears bit n, so a bit still set means that key never
    // appeared. A key present with a JSON null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          allowCredentials = nullableListOfCredentialDescriptorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          challenge = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          extensions = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          rpId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          timeout = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          userVerification = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all six low bits leaves 0xffffffc0. For example, reading only challenge and rpId
    // gives 0xfffffff5, with bits 0, 2, 4 and 5 still set. The reflective path then runs and those
    // four properties take their defaults.
    return if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      PublicKeyCredentialRequestOptions(
          allowCredentials = allowCredentials,
          challenge = challenge,
          extensions = extensions,
          rpId = rpId,
          timeout = timeout,
          userVerification = userVerification
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      val localConstructor: Constructor<PublicKeyCredentialRequestOptions> =
          this.constructorRef ?:
          PublicKeyCredentialRequestOptions::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, Map::class.java, String::class.java,
              Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          allowCredentials,
          challenge,
          extensions,
          rpId,
          timeout,
          userVerification,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here, so callers that need null support must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: PublicKeyCredentialRequestOptions?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allowCredentials")
    nullableListOfCredentialDescriptorAdapter.toJson(writer, value.allowCredentials)
    writer.name("challenge")
    nullableListOfLongAdapter.toJson(writer, value.challenge)
    writer.name("extensions")
    nullableMapOfStringAnyAdapter.toJson(writer, value.extensions)
    writer.name("rpId")
    nullableStringAdapter.toJson(writer, value.rpId)
    writer.name("timeout")
    nullableLongAdapter.toJson(writer, value.timeout)
    writer.name("userVerification")
    nullableStringAdapter.toJson(writer, value.userVerification)
    writer.endObject()
  }

  /**
   * The constructor is looked up lazily. Concurrent readers may each find it null and look it up,
   * and each then stores an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PublicKeyCredentialRequestOptions>? = null
}
