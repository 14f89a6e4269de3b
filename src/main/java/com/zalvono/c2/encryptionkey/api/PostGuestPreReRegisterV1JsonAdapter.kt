/*
 * Converts PostGuestPreReRegisterV1 to and from a JSON object with snake_case keys, using one
 * Moshi adapter for each property type. fromJson matches each key against a fixed name table and
 * stores the value in a local. It clears a bit in a mask for each default-bearing property it
 * sees, then builds the object either directly or through a cached reflective constructor that
 * applies the class defaults. toJson writes all twelve keys in the same fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [PostGuestPreReRegisterV1] with Moshi.
 */
@Suppress(
  "DeprecatedCallableAddReplaceWith",
  "DEPRECATION",
  "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
/**
 * Takes all its property adapters from the given Moshi instance once, at construction, and reuses
 * them for every read and write.
 */
public class PostGuestPreReRegisterV1JsonAdapter(moshi: Moshi) :
    JsonAdapter<PostGuestPreReRegisterV1>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the branch
   * numbers in fromJson. For example, "salt" is at index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_code",
      "account_verification_text", "device_c2_key_public_key_list", "host_account_id",
      "key_iteration", "pre_shared_key", "public_key_set", "recovery_code",
      "recovery_verification_text", "salt", "shared_key_set_list",
      "webauthn_c2_key_public_key_list")

  /**
   * Handles all five required String properties. A JSON null for any of them is rejected by the
   * checks in fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountCode")

  private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(), "deviceC2KeyPublicKeyList")

  /**
   * Unlike stringAdapter, a JSON null read through this adapter is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hostAccountId")

  /**
   * Uses the primitive long type, so key_iteration is required and a JSON null makes fromJson
   * throw.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "keyIteration")

  private val nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> =
      moshi.adapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, emptySet(),
      "preSharedKey")

  private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
      moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

  /**
   * The list type has no nullable marker and no default bit in fromJson, so shared_key_set_list
   * must be present and non-null.
   */
  private val listOfSharedKeySetAdapter: JsonAdapter<List<SharedKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySet::class.java),
      emptySet(), "sharedKeySetList")

  private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
      "webauthnC2KeyPublicKeyList")

  /**
   * Caches the synthetic defaults constructor after the first reflective lookup. Two first calls
   * at the same time may each look it up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PostGuestPreReRegisterV1>? = null

  /**
   * The capacity of 46 is the exact length of "GeneratedJsonAdapter(PostGuestPreReRegisterV1)": 21
   * + 24 + 1.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PostGuestPreReRegisterV1").append(')') }

  public override fun fromJson(reader: JsonReader): PostGuestPreReRegisterV1 {
    var accountCode: String? = null
    var accountVerificationText: String? = null
    var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
    var hostAccountId: String? = null
    var keyIteration: Long? = null
    var preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
    var publicKeySet: PublicKeySetResponse? = null
    var recoveryCode: String? = null
    var recoveryVerificationText: String? = null
    var salt: String? = null
    var sharedKeySetList: List<SharedKeySet>? = null
    var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
    // Starts with all bits set. Bits 2, 3, 5, 6 and 11, the table indexes of the five defaulted
    // properties, are cleared when their keys appear.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that occurs more than once overwrites the value read earlier, because each branch
      // simply assigns.
      when (reader.selectName(options)) {
        // A present but null required value throws unexpectedNull here. An absent one is caught
        // later by missingProperty.
        0 -> accountCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountCode", "account_code", reader)
        1 -> accountVerificationText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountVerificationText", "account_verification_text",
            reader)
        2 -> {
          deviceC2KeyPublicKeyList =
              nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null replaces the
          // class default instead of falling back to it.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          hostAccountId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> keyIteration = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("keyIteration", "key_iteration", reader)
        5 -> {
          preSharedKey =
              nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> recoveryCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recoveryCode", "recovery_code", reader)
        8 -> recoveryVerificationText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recoveryVerificationText", "recovery_verification_text",
            reader)
        9 -> salt = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("salt", "salt", reader)
        10 -> sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)
        11 -> {
          webauthnC2KeyPublicKeyList =
              nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped to keep the reader positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff793 is -1 with exactly bits 2, 3, 5, 6 and 11 cleared. This means all five defaulted
    // keys were present, so every constructor argument is known.
    if (mask == 0xfffff793.toInt()) {
      // All parameters with defaults are set, call the constructor directly
      return PostGuestPreReRegisterV1(
        accountCode = accountCode ?: throw Util.missingProperty("accountCode", "account_code",
            reader),
        accountVerificationText = accountVerificationText ?:
            throw Util.missingProperty("accountVerificationText", "account_verification_text",
            reader),
        deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
        hostAccountId = hostAccountId,
        keyIteration = keyIteration ?:
            throw Util.missingProperty("keyIteration", "key_iteration", reader),
        preSharedKey = preSharedKey,
        publicKeySet = publicKeySet,
        recoveryCode = recoveryCode ?:
            throw Util.missingProperty("recoveryCode", "recovery_code", reader),
        recoveryVerificationText = recoveryVerificationText ?:
            throw Util.missingProperty("recoveryVerificationText", "recovery_verification_text",
            reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
        sharedKeySetList = sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList",
            "shared_key_set_list", reader),
        webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
      )
    }
    // Reflection fallback path which omits optional parameters causing the defaults to be applied
    var localConstructor = constructorRef
    // Reached when any defaulted key was absent. For example, if only host_account_id is missing,
    // the mask is 0xfffff79b, because bit 3 is still set.
    if (localConstructor == null) {
      // The parameter list must match the constructor Kotlin generates for default arguments: the
      // twelve properties, followed by the int mask and the marker type.
      localConstructor = PostGuestPreReRegisterV1::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, List::class.java, String::class.java,
          Long::class.javaPrimitiveType, C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java,
          PublicKeySetResponse::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // Set bits in the mask tell the constructor which parameters take their defaults. The values
    // passed for those slots are the unset locals, which are null.
    val result = localConstructor.newInstance(
        accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader),
        accountVerificationText ?: throw Util.missingProperty("accountVerificationText",
            "account_verification_text", reader),
        deviceC2KeyPublicKeyList,
        hostAccountId,
        keyIteration ?: throw Util.missingProperty("keyIteration", "key_iteration", reader),
        preSharedKey,
        publicKeySet,
        recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader),
        recoveryVerificationText ?: throw Util.missingProperty("recoveryVerificationText",
            "recovery_verification_text", reader),
        salt ?: throw Util.missingProperty("salt", "salt", reader),
        sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list",
            reader),
        webauthnC2KeyPublicKeyList,
        mask,
        /* DefaultConstructorMarker */ null)
    return result
  }

  /**
   * Writes keys in the same order as the options table, giving nullable properties to their
   * nullable adapters as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: PostGuestPreReRegisterV1?) {
    if (value_ == null) {
      // Writing a null root is refused here. The message points to nullSafe() as the way to allow
      // it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_code")
    stringAdapter.toJson(writer, value_.accountCode)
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
    writer.name("recovery_code")
    stringAdapter.toJson(writer, value_.recoveryCode)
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
