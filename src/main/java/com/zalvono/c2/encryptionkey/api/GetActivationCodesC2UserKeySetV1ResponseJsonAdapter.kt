/*
 * Decodes and encodes GetActivationCodesC2UserKeySetV1Response, handing each field to a
 * sub-adapter taken from Moshi at construction. fromJson accepts keys in any order and rejects
 * explicit nulls for the two required fields. It also records whether pre_shared_key appeared, and
 * once the object closes it picks either the direct constructor or a reflective default-aware one.
 * toJson writes all three names in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetActivationCodesC2UserKeySetV1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetActivationCodesC2UserKeySetV1Response>() {
  /**
   * The index order here matches the when branches below (0, 1, 2); any other key yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activation_code_private_key",
      "c2_user_key_set", "pre_shared_key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activationCodePrivateKey")

  private val c2UserKeySetResponseAdapter: JsonAdapter<C2UserKeySetResponse> =
      moshi.adapter(C2UserKeySetResponse::class.java, emptySet(), "c2UserKeySet")

  private val nullableC2UserPreSharedKeyWithKeyIdAdapter: JsonAdapter<C2UserPreSharedKeyWithKeyId?>
      = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java, emptySet(), "preSharedKey")

  @Volatile
  private var constructorRef: Constructor<GetActivationCodesC2UserKeySetV1Response>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("GetActivationCodesC2UserKeySetV1Response")
      append(')')
  }

  override fun fromJson(reader: JsonReader): GetActivationCodesC2UserKeySetV1Response {
      var activationCodePrivateKey: String? = null
      var c2UserKeySet: C2UserKeySetResponse? = null
      var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
      // Bit 2 corresponds to preSharedKey, the third constructor parameter and the only one with a
      // default; the required fields have no bit.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // activation_code_private_key
            activationCodePrivateKey = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("activationCodePrivateKey",
                    "activation_code_private_key", reader)
          }
          1 -> {
            // c2_user_key_set
            c2UserKeySet = c2UserKeySetResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("c2UserKeySet", "c2_user_key_set", reader)
          }
          2 -> {
            // pre_shared_key
            preSharedKey = nullableC2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
            // Clearing bit 2 turns -1 into 0xfffffffb, recording that the key was present even if
            // its value was JSON null.
            mask0 = mask0 and 0xfffffffb.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For example, a body without pre_shared_key leaves mask0 at -1 and takes the else branch,
      // where the default constructor sees bit 2 set and assigns null. In both branches a missing
      // required key throws missingProperty.
      return if (mask0 == 0xfffffffb.toInt()) {
        GetActivationCodesC2UserKeySetV1Response(
          activationCodePrivateKey = activationCodePrivateKey ?: throw
              Util.missingProperty("activationCodePrivateKey", "activation_code_private_key",
              reader),
          c2UserKeySet = c2UserKeySet ?: throw Util.missingProperty("c2UserKeySet",
              "c2_user_key_set", reader),
          preSharedKey = preSharedKey
        )
      } else {
        // The volatile field is read once into a local, so the null check and the use see the same
        // reference.
        val localConstructorRef = constructorRef
        val constructor: Constructor<GetActivationCodesC2UserKeySetV1Response> =
            localConstructorRef ?: GetActivationCodesC2UserKeySetV1Response::class.java.getDeclaredConstructor(
                String::class.java, C2UserKeySetResponse::class.java,
                C2UserPreSharedKeyWithKeyId::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it
            }
        // Argument order must follow the declared constructor: the three properties, then the
        // mask, then null for the marker parameter.
        constructor.newInstance(
          activationCodePrivateKey ?: throw Util.missingProperty("activationCodePrivateKey",
              "activation_code_private_key", reader),
          c2UserKeySet ?: throw Util.missingProperty("c2UserKeySet", "c2_user_key_set",
              reader),
          preSharedKey,
          mask0,
          null)
      }
  }

  override fun toJson(writer: JsonWriter, value: GetActivationCodesC2UserKeySetV1Response?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("activation_code_private_key")
      stringAdapter.toJson(writer, value.activationCodePrivateKey)
      writer.name("c2_user_key_set")
      c2UserKeySetResponseAdapter.toJson(writer, value.c2UserKeySet)
      // pre_shared_key is always named, even when it is null; how the null value is written is
      // left to the nullable adapter and the writer's settings.
      writer.name("pre_shared_key")
      nullableC2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value.preSharedKey)
      writer.endObject()
  }
}
