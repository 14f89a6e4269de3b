/*
 * Converts PostMakeCredentialV1Body to and from JSON objects using Moshi. fromJson matches each
 * key against a fixed name table and reads its value with one of the delegate adapters built in
 * the constructor. It records in a bit mask which of the seven optional properties appeared, and
 * it skips unknown keys. When all seven appeared, it calls the primary constructor directly.
 * Otherwise it reflectively calls the Kotlin default-argument constructor, cached in a field
 * shared across calls, so absent properties take their declared defaults. toJson writes every
 * property back under the same keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostMakeCredentialV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostMakeCredentialV1Body>() {
  /**
   * Position in this list is the index selectName returns, so the numbered when branches in
   * fromJson depend on this exact order. The keys mix camelCase and snake_case and must match the
   * incoming names exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authenticatorAttachment",
      "authenticator_name", "c2_key_aes_key", "c2_key_private_key", "c2_key_public_key",
      "clientExtensionResults", "encrypted_c2_key", "id", "rawId", "response", "transports", "type",
      "verification_text")

  /**
   * Serves the three optional string properties. Here and below, the last argument names the
   * property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authenticatorAttachment")

  /**
   * Shared by all six required string properties. It can return null for a JSON null, so fromJson
   * checks the result after each read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authenticatorName")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "clientExtensionResults")

  /**
   * The elements are boxed Long (javaObjectType) because generic list elements must be objects.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "rawId")

  private val nullableAuthenticatorAttestationResponseAdapter:
      JsonAdapter<AuthenticatorAttestationResponse?> =
      moshi.adapter(AuthenticatorAttestationResponse::class.java, emptySet(), "response")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "transports")

  @Volatile
  private var constructorRef: Constructor<PostMakeCredentialV1Body>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostMakeCredentialV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PostMakeCredentialV1Body {
    // Starts with all 32 bits set. Reading an optional property clears the bit at its constructor
    // parameter position: authenticatorAttachment 0, clientExtensionResults 5, and id through type
    // at 7 to 11. A bit still set marks a parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    var authenticatorAttachment: String? = null
    var authenticatorName: String? = null
    var c2KeyAesKey: String? = null
    var c2KeyPrivateKey: String? = null
    var c2KeyPublicKey: String? = null
    var clientExtensionResults: Map<String, Any>? = null
    var encryptedC2Key: String? = null
    var id: String? = null
    var rawId: List<Long>? = null
    var response: AuthenticatorAttestationResponse? = null
    var transports: List<String>? = null
    var type: String? = null
    var verificationText: String? = null
    // A repeated key overwrites the earlier value, because each branch simply reassigns its
    // variable.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Index -1 means the key is not in options, so both the name and its whole value are
          // skipped and extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          authenticatorAttachment = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null. An explicit null therefore
          // reaches the constructor as null rather than as the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          authenticatorName = stringAdapter.fromJson(reader)
          // A present key holding JSON null is rejected here with unexpectedNull. An absent key is
          // caught later by missingProperty.
          if (authenticatorName == null) {
            throw Util.unexpectedNull("authenticatorName", "authenticator_name", reader)
          }
        }
        2 -> {
          c2KeyAesKey = stringAdapter.fromJson(reader)
          if (c2KeyAesKey == null) {
            throw Util.unexpectedNull("c2KeyAesKey", "c2_key_aes_key", reader)
          }
        }
        3 -> {
          c2KeyPrivateKey = stringAdapter.fromJson(reader)
          if (c2KeyPrivateKey == null) {
            throw Util.unexpectedNull("c2KeyPrivateKey", "c2_key_private_key", reader)
          }
        }
        4 -> {
          c2KeyPublicKey = stringAdapter.fromJson(reader)
          if (c2KeyPublicKey == null) {
            throw Util.unexpectedNull("c2KeyPublicKey", "c2_key_public_key", reader)
          }
        }
        5 -> {
          clientExtensionResults = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          encryptedC2Key = stringAdapter.fromJson(reader)
          if (encryptedC2Key == null) {
            throw Util.unexpectedNull("encryptedC2Key", "encrypted_c2_key", reader)
          }
        }
        7 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          rawId = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          response = nullableAuthenticatorAttestationResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          transports = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          verificationText = stringAdapter.fromJson(reader)
          if (verificationText == null) {
            throw Util.unexpectedNull("verificationText", "verification_text", reader)
          }
        }
      }
    }
    reader.endObject()
      // 0xfffff05e is -1 with bits 0, 5, 7, 8, 9, 10 and 11 cleared. It matches only when every
      // optional key was present, so the plain constructor can be called without reflection.
      if (mask0 == 0xfffff05e.toInt()) {
          return PostMakeCredentialV1Body(
          authenticatorAttachment = authenticatorAttachment,
          authenticatorName = authenticatorName ?:
              throw Util.missingProperty("authenticatorName", "authenticator_name", reader),
          c2KeyAesKey = c2KeyAesKey ?: throw Util.missingProperty("c2KeyAesKey", "c2_key_aes_key",
              reader),
          c2KeyPrivateKey = c2KeyPrivateKey ?:
              throw Util.missingProperty("c2KeyPrivateKey", "c2_key_private_key", reader),
          c2KeyPublicKey = c2KeyPublicKey ?:
              throw Util.missingProperty("c2KeyPublicKey", "c2_key_public_key", reader),
          clientExtensionResults = clientExtensionResults,
          encryptedC2Key = encryptedC2Key ?:
              throw Util.missingProperty("encryptedC2Key", "encrypted_c2_key", reader),
          id = id,
          rawId = rawId,
          response = response,
          transports = transports,
          type = type,
          verificationText = verificationText ?:
              throw Util.missingProperty("verificationText", "verification_text", reader)
          )
      }
    // For example, if only "id" was absent, mask0 is 0xfffff0de with bit 7 still set. This path
    // then runs, and the synthetic constructor substitutes id's default. The Int parameter
    // receives the mask, and the final null fills the DefaultConstructorMarker slot.
    return (this.constructorRef ?:
        PostMakeCredentialV1Body::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Map::class.java, String::class.java, String::class.java,
            List::class.java, AuthenticatorAttestationResponse::class.java, List::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
      this.constructorRef = it
    }).newInstance(
        authenticatorAttachment, authenticatorName ?: throw Util.missingProperty("authenticatorName",
        "authenticator_name", reader), c2KeyAesKey ?: throw Util.missingProperty("c2KeyAesKey",
        "c2_key_aes_key", reader), c2KeyPrivateKey ?:
        throw Util.missingProperty("c2KeyPrivateKey", "c2_key_private_key", reader), c2KeyPublicKey
        ?: throw Util.missingProperty("c2KeyPublicKey", "c2_key_public_key", reader),
        clientExtensionResults, encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key",
        "encrypted_c2_key", reader), id, rawId, response, transports, type,
        verificationText ?: throw Util.missingProperty("verificationText", "verification_text",
        reader), mask0,
        null
    )
  }

  /**
   * Writes all thirteen keys in a fixed order, passing nullable properties through their
   * null-aware adapters. Whether null entries appear in the output depends on the writer's
   * serializeNulls setting. A null root value is refused instead of written.
   */
  override fun toJson(writer: JsonWriter, value_: PostMakeCredentialV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticatorAttachment")
    nullableStringAdapter.toJson(writer, value_.authenticatorAttachment)
    writer.name("authenticator_name")
    stringAdapter.toJson(writer, value_.authenticatorName)
    writer.name("c2_key_aes_key")
    stringAdapter.toJson(writer, value_.c2KeyAesKey)
    writer.name("c2_key_private_key")
    stringAdapter.toJson(writer, value_.c2KeyPrivateKey)
    writer.name("c2_key_public_key")
    stringAdapter.toJson(writer, value_.c2KeyPublicKey)
    writer.name("clientExtensionResults")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.clientExtensionResults)
    writer.name("encrypted_c2_key")
    stringAdapter.toJson(writer, value_.encryptedC2Key)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("rawId")
    nullableListOfLongAdapter.toJson(writer, value_.rawId)
    writer.name("response")
    nullableAuthenticatorAttestationResponseAdapter.toJson(writer, value_.response)
    writer.name("transports")
    nullableListOfStringAdapter.toJson(writer, value_.transports)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("verification_text")
    stringAdapter.toJson(writer, value_.verificationText)
    writer.endObject()
  }
}
