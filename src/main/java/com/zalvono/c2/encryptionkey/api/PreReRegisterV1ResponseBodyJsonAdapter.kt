/*
 * Converts PreReRegisterV1ResponseBody to and from JSON with Moshi, mapping snake_case keys to its
 * nine properties. Reading walks the object once and sends each key, by its position in options,
 * to a delegate adapter. It also records in a bit mask which defaulted properties were seen.
 * Required fields raise one error for an explicit null and another for a missing key. When any
 * defaulted property is absent, the reflective defaults constructor is looked up once and cached
 * in constructorRef, while writing emits all nine keys in a fixed order.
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

class PreReRegisterV1ResponseBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreReRegisterV1ResponseBody>() {
  /**
   * The capacity 49 is exactly the length of the resulting text, 21 characters for the prefix plus
   * 27 for the type name plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PreReRegisterV1ResponseBody").append(')')
  }

  /**
   * fromJson depends on this order, because selectName returns a name's position: 0 is
   * account_code and 8 is webauthn_c2_key_public_key_list. Reordering these names means
   * renumbering every branch of the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_code",
      "account_verification_text", "device_c2_key_public_key_list", "host_account_id",
      "key_set_list", "public_key_set", "recovery_code", "recovery_verification_text",
      "webauthn_c2_key_public_key_list")

  /**
   * One non-null adapter serves all four required string fields, and a JSON null makes it return
   * null, which fromJson turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountCode")

  private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter<List<DeviceCredentialC2KeyPublicKeyResponse>?>(Types.newParameterizedType(List::class.java,
      DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
      "deviceC2KeyPublicKeyList")

  /**
   * Only host_account_id uses this nullable adapter, so a JSON null there is accepted as a real
   * value rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "hostAccountId")

  /**
   * This list adapter is not nullable, because key_set_list is required, unlike the two other list
   * fields.
   */
  private val listOfAccountKeySetResponseAdapter: JsonAdapter<List<AccountKeySetResponse>> =
      moshi.adapter<List<AccountKeySetResponse>>(Types.newParameterizedType(List::class.java,
      AccountKeySetResponse::class.java), emptySet(), "keySetList")

  private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
      moshi.adapter<PublicKeySetResponse?>(PublicKeySetResponse::class.java, emptySet(),
      "publicKeySet")

  private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
      JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
      moshi.adapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?>(Types.newParameterizedType(List::class.java,
      WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
      "webauthnC2KeyPublicKeyList")

  /**
   * Holds the defaults constructor found by reflection; volatile makes one thread's lookup visible
   * to others, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PreReRegisterV1ResponseBody>? = null

  public override fun fromJson(reader: JsonReader): PreReRegisterV1ResponseBody {
    var accountCode: String? = null
    var accountVerificationText: String? = null
    var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
    var hostAccountId: String? = null
    var keySetList: List<AccountKeySetResponse>? = null
    var publicKeySet: PublicKeySetResponse? = null
    var recoveryCode: String? = null
    var recoveryVerificationText: String? = null
    var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
    // Every bit starts set, and reading a defaulted property's key clears the bit at its
    // constructor position (2, 3, 5 or 8), even when the value is null. An explicit null therefore
    // overrides the constructor default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          accountCode = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("accountCode", "account_code", reader)
        }
        1 -> {
          accountVerificationText = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("accountVerificationText", "account_verification_text", reader)
        }
        2 -> {
          deviceC2KeyPublicKeyList =
              nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          hostAccountId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          keySetList = listOfAccountKeySetResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("keySetList", "key_set_list", reader)
        }
        5 -> {
          publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          recoveryCode = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recoveryCode", "recovery_code", reader)
        }
        7 -> {
          recoveryVerificationText = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recoveryVerificationText", "recovery_verification_text", reader)
        }
        8 -> {
          webauthnC2KeyPublicKeyList =
              nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffed3 is -1 with bits 2, 3, 5 and 8 cleared (0x4 + 0x8 + 0x20 + 0x100 = 0x12C), so
    // equality means all four defaulted keys were read.
    if (mask == 0xfffffed3L.toInt()) {
        // All parameters with defaults were present, so the primary constructor can be used
        return PreReRegisterV1ResponseBody(
            accountCode = accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader),
            accountVerificationText = accountVerificationText ?: throw Util.missingProperty("accountVerificationText", "account_verification_text", reader),
            deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
            hostAccountId = hostAccountId,
            keySetList = keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
            publicKeySet = publicKeySet,
            recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader),
            recoveryVerificationText = recoveryVerificationText ?: throw Util.missingProperty("recoveryVerificationText", "recovery_verification_text", reader),
            webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
        )
    } else {
        // Some defaulted parameters are absent: invoke the synthetic defaults constructor reflectively
        @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: PreReRegisterV1ResponseBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                List::class.java, String::class.java,
                List::class.java, PublicKeySetResponse::class.java,
                String::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also {
          // The cache is stored only after a successful lookup, so later reads with missing
          // defaulted keys skip reflection.
          this.constructorRef = it
        }
        // The mask goes in as the trailing int, where a set bit tells the constructor to use that
        // position's default. For example, if only host_account_id is missing, the mask is
        // 0xfffffedb with bit 3 set, so hostAccountId takes its default. The other three keep the
        // values read. The final null fills the marker parameter, and required fields are still
        // checked with missingProperty before the call.
        return localConstructor.newInstance(
            accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader),
            accountVerificationText ?: throw Util.missingProperty("accountVerificationText", "account_verification_text", reader),
            deviceC2KeyPublicKeyList,
            hostAccountId,
            keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
            publicKeySet,
            recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader),
            recoveryVerificationText ?: throw Util.missingProperty("recoveryVerificationText", "recovery_verification_text", reader),
            webauthnC2KeyPublicKeyList,
          mask,
          null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value: PreReRegisterV1ResponseBody?) {
    // The adapter never writes a JSON null for the whole body, so callers needing that must wrap
    // it with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in the same order as options, and null optional fields still pass
    // through their adapter. Whether their names then appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("account_code")
    stringAdapter.toJson(writer, value.accountCode)
    writer.name("account_verification_text")
    stringAdapter.toJson(writer, value.accountVerificationText)
    writer.name("device_c2_key_public_key_list")
    nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
        value.deviceC2KeyPublicKeyList)
    writer.name("host_account_id")
    nullableStringAdapter.toJson(writer, value.hostAccountId)
    writer.name("key_set_list")
    listOfAccountKeySetResponseAdapter.toJson(writer, value.keySetList)
    writer.name("public_key_set")
    nullablePublicKeySetResponseAdapter.toJson(writer, value.publicKeySet)
    writer.name("recovery_code")
    stringAdapter.toJson(writer, value.recoveryCode)
    writer.name("recovery_verification_text")
    stringAdapter.toJson(writer, value.recoveryVerificationText)
    writer.name("webauthn_c2_key_public_key_list")
    nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
        value.webauthnC2KeyPublicKeyList)
    writer.endObject()
  }
}
