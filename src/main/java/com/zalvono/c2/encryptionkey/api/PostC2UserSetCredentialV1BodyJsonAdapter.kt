/*
 * Reads and writes the JSON object for PostC2UserSetCredentialV1Body with Moshi, mapping thirteen
 * keys, some snake_case and some camelCase, to constructor parameters. fromJson matches each key
 * by its index in options and hands the value to one of six child adapters, which are built once
 * from the Moshi instance. It also records in a bit mask which optional parameters were seen. When
 * every optional key was present it calls the ordinary constructor; otherwise it calls the Kotlin
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * the same keys back in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostC2UserSetCredentialV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostC2UserSetCredentialV1Body>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so inserting or
   * reordering a key means renumbering every branch there and the mask bits that go with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "authenticatorAttachment",
      "authenticator_name",
      "c2_key_aes_key",
      "c2_key_private_key",
      "c2_key_public_key",
      "clientExtensionResults",
      "encrypted_c2_key",
      "id",
      "rawId",
      "response",
      "transports",
      "type",
      "verification_text",
  )

  /**
   * Shared by authenticatorAttachment, id and type; the last argument only names a property in
   * Moshi's lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "authenticatorAttachment",
  )

  /**
   * One adapter serves all six required string properties; a JSON null read through it makes
   * fromJson throw unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authenticatorName")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "clientExtensionResults")

  /**
   * Long::class.javaObjectType asks for boxed java.lang.Long, since a List element type cannot be
   * the primitive long.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "rawId")

  private val nullableAuthenticatorAttestationResponseAdapter:
      JsonAdapter<AuthenticatorAttestationResponse?> = moshi.adapter(AuthenticatorAttestationResponse::class.java,
      emptySet(), "response")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "transports")

  @Volatile
  private var constructorRef: Constructor<PostC2UserSetCredentialV1Body>? = null

  /**
   * Capacity 51 is the exact length of the text: 21 for the prefix, 29 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostC2UserSetCredentialV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostC2UserSetCredentialV1Body {
    // Every property starts null so that fromJson can tell after the loop whether a key was
    // missing; required properties are checked only then.
    var authenticatorAttachment: String? = null
    var authenticatorName: String? = null
    var c2KeyAesKey: String? = null
    var c2KeyPrivateKey: String? = null
    var c2KeyPublicKey: String? = null
    var clientExtensionResults: Map<String, Any?>? = null
    var encryptedC2Key: String? = null
    var id: String? = null
    var rawId: List<Long>? = null
    var response: AuthenticatorAttestationResponse? = null
    var transports: List<String>? = null
    var type: String? = null
    var verificationText: String? = null
    // All 32 bits start set, and each optional key that appears clears its bit. A bit still set
    // later tells the defaults constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows options, and -1 means the key is not listed. A key repeated in the input
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // Even an explicit JSON null clears bit 0, so the property becomes null rather than its
          // default.
          authenticatorAttachment = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        // A required value that is present but null fails here with unexpectedNull; an absent one
        // fails after the loop with missingProperty.
        1 -> authenticatorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authenticatorName", "authenticator_name", reader)
        2 -> c2KeyAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2KeyAesKey", "c2_key_aes_key", reader)
        3 -> c2KeyPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2KeyPrivateKey", "c2_key_private_key", reader)
        4 -> c2KeyPublicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2KeyPublicKey", "c2_key_public_key", reader)
        5 -> {
          clientExtensionResults = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> encryptedC2Key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptedC2Key", "encrypted_c2_key", reader)
        7 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          rawId = nullableListOfLongAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          response = nullableAuthenticatorAttestationResponseAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          transports = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
        11 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 11).inv()
        }
        12 -> verificationText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationText", "verification_text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the caller's reader is left positioned after this object.
    reader.endObject()
    // Bits 0, 5, 7, 8, 9, 10 and 11 belong to the optional parameters. 1 + 0x20 + 0x80 + 0x100 +
    // 0x200 + 0x400 + 0x800 is 0xFA1, and -1 with those bits cleared is 0xFFFFF05E. Example: a
    // body without rawId keeps bit 8 set, giving 0xFFFFF15E, so it takes the reflective branch.
    if (mask == 0xfffff05e.toInt()) {
      // Every parameter with a default value was present. Take a fast path.
      return PostC2UserSetCredentialV1Body(
        authenticatorAttachment = authenticatorAttachment,
        authenticatorName = authenticatorName ?: throw Util.missingProperty("authenticatorName", "authenticator_name", reader),
        c2KeyAesKey = c2KeyAesKey ?: throw Util.missingProperty("c2KeyAesKey", "c2_key_aes_key", reader),
        c2KeyPrivateKey = c2KeyPrivateKey ?: throw Util.missingProperty("c2KeyPrivateKey", "c2_key_private_key", reader),
        c2KeyPublicKey = c2KeyPublicKey ?: throw Util.missingProperty("c2KeyPublicKey", "c2_key_public_key", reader),
        clientExtensionResults = clientExtensionResults,
        encryptedC2Key = encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key", "encrypted_c2_key", reader),
        id = id,
        rawId = rawId,
        response = response,
        transports = transports,
        type = type,
        verificationText = verificationText ?: throw Util.missingProperty("verificationText", "verification_text", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PostC2UserSetCredentialV1Body> =
          this@PostC2UserSetCredentialV1BodyJsonAdapter.constructorRef ?:
          PostC2UserSetCredentialV1Body::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Map::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          AuthenticatorAttestationResponse::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the found constructor so that later bodies with missing optional keys skip
          // getDeclaredConstructor.
          this@PostC2UserSetCredentialV1BodyJsonAdapter.constructorRef = it
        }
      // Arguments follow the declared parameter order, then the int mask and a null marker.
      // Required values still throw missingProperty before this call, so defaults never stand in
      // for them.
      return localConstructor.newInstance(
        /* authenticatorAttachment = */authenticatorAttachment,
        /* authenticatorName = */authenticatorName ?: throw Util.missingProperty("authenticatorName", "authenticator_name", reader),
        /* c2KeyAesKey = */c2KeyAesKey ?: throw Util.missingProperty("c2KeyAesKey", "c2_key_aes_key", reader),
        /* c2KeyPrivateKey = */c2KeyPrivateKey ?: throw Util.missingProperty("c2KeyPrivateKey", "c2_key_private_key", reader),
        /* c2KeyPublicKey = */c2KeyPublicKey ?: throw Util.missingProperty("c2KeyPublicKey", "c2_key_public_key", reader),
        /* clientExtensionResults = */clientExtensionResults,
        /* encryptedC2Key = */encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key", "encrypted_c2_key", reader),
        /* id = */id,
        /* rawId = */rawId,
        /* response = */response,
        /* transports = */transports,
        /* type = */type,
        /* verificationText = */verificationText ?: throw Util.missingProperty("verificationText", "verification_text", reader),
        /* mask = */mask,
        /* DefaultConstructorMarker */null
      )
    }
  }

  /**
   * Writes all thirteen keys in options order. Whether null optional properties appear depends on
   * the writer's serializeNulls setting, because JsonWriter otherwise drops a name that is
   * followed by a null value.
   */
  override fun toJson(writer: JsonWriter, value_: PostC2UserSetCredentialV1Body?) {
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
