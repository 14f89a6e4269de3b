/*
 * Converts PostGuestPreRegisterResponse to and from a JSON object with snake_case keys, using
 * Moshi's streaming reader and writer. fromJson matches each key against a fixed option table,
 * hands its value to a per-type delegate adapter, and records in a bit mask which of the five
 * nullable fields appeared. When all five appeared, it calls the primary constructor directly.
 * Otherwise it passes the mask to the Kotlin default-arguments constructor, which it finds by
 * reflection once and then caches. toJson writes all ten keys in one fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PostGuestPreRegisterResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostGuestPreRegisterResponse>() {
  /**
   * The order of these keys sets the index that selectName returns below, and that index is also
   * the bit position used in the mask. Reordering the names would send values to the wrong fields
   * and bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "account_verification_text",
      "device_c2_key_public_key_list",
      "host_account_id",
      "key_iteration",
      "pre_shared_key",
      "public_key_set",
      "recovery_verification_text",
      "salt",
      "shared_key_set_list",
      "webauthn_c2_key_public_key_list")

  /**
   * One non-null String delegate serves account_verification_text, recovery_verification_text and
   * salt. The property name passed here is what Moshi puts in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountVerificationText")

  private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(), "deviceC2KeyPublicKeyList")

  /**
   * A nullable delegate, so an explicit JSON null for host_account_id becomes null instead of
   * raising an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hostAccountId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "keyIteration")

  private val nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> =
      moshi.adapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, emptySet(),
      "preSharedKey")

  private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
      moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

  private val listOfSharedKeySetAdapter: JsonAdapter<List<SharedKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySet::class.java),
      emptySet(), "sharedKeySetList")

  private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
      "webauthnC2KeyPublicKeyList")

  @Volatile
  private var constructorRef: Constructor<PostGuestPreRegisterResponse>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostGuestPreRegisterResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): PostGuestPreRegisterResponse {
    var accountVerificationText: String? = null
    var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
    var hostAccountId: String? = null
    var keyIteration: Long? = null
    var preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
    var publicKeySet: PublicKeySetResponse? = null
    var recoveryVerificationText: String? = null
    var salt: String? = null
    var sharedKeySetList: List<SharedKeySet>? = null
    var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
    // Bit i stays set while the key at option index i is absent. Only bits 1, 2, 4, 5 and 9 are
    // ever cleared, and these belong to the nullable fields. The Kotlin default constructor reads
    // a set bit as "use the declared default".
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // For a required field, an explicit JSON null fails here with unexpectedNull, while a
          // missing key fails after the loop with missingProperty.
          accountVerificationText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "accountVerificationText", "account_verification_text", reader)
        }
        1 -> {
          deviceC2KeyPublicKeyList =
              nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          // Clearing bit 1 records that the key was present even if its value was null. An
          // explicit null is therefore passed through and not replaced by the default.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          hostAccountId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          // key_iteration is a required Long, so a null fails the same way as for the required
          // strings.
          keyIteration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyIteration",
              "key_iteration", reader)
        }
        4 -> {
          preSharedKey =
              nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          recoveryVerificationText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "recoveryVerificationText", "recovery_verification_text", reader)
        }
        7 -> {
          salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt",
              reader)
        }
        8 -> {
          sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)
        }
        9 -> {
          webauthnC2KeyPublicKeyList =
              nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffdc9 is all ones with bits 1, 2, 4, 5 and 9 cleared. This only happens when every
    // nullable key appeared, so every constructor argument is known. Example: JSON lacking only
    // host_account_id leaves the mask at 0xfffffdcd, which fails this test and takes the
    // reflective path, so hostAccountId gets its declared default.
    if (mask == 0xfffffdc9.toInt()) {
      return PostGuestPreRegisterResponse(
          accountVerificationText =
              accountVerificationText ?: throw Util.missingProperty("accountVerificationText",
              "account_verification_text", reader),
          deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
          hostAccountId = hostAccountId,
          keyIteration = keyIteration ?: throw Util.missingProperty("keyIteration",
              "key_iteration", reader),
          preSharedKey = preSharedKey,
          publicKeySet = publicKeySet,
          recoveryVerificationText =
              recoveryVerificationText ?: throw Util.missingProperty("recoveryVerificationText",
              "recovery_verification_text", reader),
          salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
          sharedKeySetList = sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList",
              "shared_key_set_list", reader),
          webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
      )
    }
    // The parameter types list the ten properties in order, then the Int mask, then Moshi's
    // constructor marker; this is the shape Kotlin gives a constructor with default arguments. If
    // the types do not match, getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<PostGuestPreRegisterResponse> =
        this.constructorRef ?: PostGuestPreRegisterResponse::class.java.getDeclaredConstructor(
        String::class.java, List::class.java, String::class.java, Long::class.javaPrimitiveType,
        C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, PublicKeySetResponse::class.java,
        String::class.java, String::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Required fields are still checked before the call. Absent nullable fields are passed as null
    // but replaced by defaults because their mask bits are set. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        accountVerificationText ?: throw Util.missingProperty("accountVerificationText",
            "account_verification_text", reader),
        deviceC2KeyPublicKeyList,
        hostAccountId,
        keyIteration ?: throw Util.missingProperty("keyIteration",
            "key_iteration", reader),
        preSharedKey,
        publicKeySet,
        recoveryVerificationText ?: throw Util.missingProperty("recoveryVerificationText",
            "recovery_verification_text", reader),
        salt ?: throw Util.missingProperty("salt", "salt", reader),
        sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList",
            "shared_key_set_list", reader),
        webauthnC2KeyPublicKeyList,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostGuestPreRegisterResponse?) {
    // Only non-null values are accepted; callers that need to write null must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as the option table, and each value goes through the same
    // delegate that fromJson uses for that key.
    writer.beginObject()
    writer.name("account_verification_text")
    stringAdapter.toJson(writer, value_.accountVerificationText)
    writer.name("device_c2_key_public_key_list")
    nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
        value_.deviceC2KeyPublicKeyList)
    writer.name("host_account_id")
    nullableStringAdapter.toJson(writer, value_.hostAccountId)
    writer.name("key_iteration")
    longAdapter.toJson(writer, value_.keyIteration)
    writer.name("pre_shared_key")
    nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.toJson(writer,
        value_.preSharedKey)
    writer.name("public_key_set")
    nullablePublicKeySetResponseAdapter.toJson(writer, value_.publicKeySet)
    writer.name("recovery_verification_text")
    stringAdapter.toJson(writer, value_.recoveryVerificationText)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.name("shared_key_set_list")
    listOfSharedKeySetAdapter.toJson(writer, value_.sharedKeySetList)
    writer.name("webauthn_c2_key_public_key_list")
    nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
        value_.webauthnC2KeyPublicKeyList)
    writer.endObject()
  }
}
