/*
 * Converts PostReRegisterV2Body to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads keys in any order and matches each against the options table. It hands each value
 * to one of the per-type adapters held in fields, and records in a bit mask which of five optional
 * properties appeared. After the object ends, it calls the primary constructor directly when all
 * five appeared; otherwise it calls a default-argument constructor found by reflection and cached
 * in constructorRef. toJson writes all seventeen keys in one fixed order through the same
 * adapters.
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

class PostReRegisterV2BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostReRegisterV2Body>() {

  /**
   * The position of each name here is the index selectName returns, so the numbered when branches
   * in fromJson depend on this order. Adding or reordering a key means renumbering those branches
   * to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
      "account_cipher_text", "account_code", "account_private_key", "device_c2_key_list",
      "internal_change_iteration_from", "key_iteration", "msp_shared_key_set", "old_key_set_list",
      "public_key", "recovery_aes_key", "recovery_cipher_text", "recovery_code", "recovery_key",
      "recovery_private_key", "salt", "webauthn_c2_key_list")

  /**
   * One String adapter serves all eleven String properties; fromJson rejects a null result after
   * every read, so none of those properties can end up null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accountAesKey")

  private val nullableListOfDeviceCredentialC2KeyForUpdateAdapter:
      JsonAdapter<List<DeviceCredentialC2KeyForUpdate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      DeviceCredentialC2KeyForUpdate::class.java), emptySet(), "deviceC2KeyList")

  /**
   * Shared by internalChangeIterationFrom and keyIteration; the boxed Long type lets a JSON null
   * come back as a null value instead of a primitive.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "internalChangeIterationFrom")

  private val nullableSharedKeySetForUpdateModelAdapter: JsonAdapter<SharedKeySetForUpdateModel?> =
      moshi.adapter(SharedKeySetForUpdateModel::class.java, emptySet(), "mspSharedKeySet")

  /**
   * Typed non-null because old_key_set_list is required, unlike the two other list adapters;
   * fromJson still checks its result for null and fails if so.
   */
  private val listOfKeySetDataAdapter: JsonAdapter<List<KeySetData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      KeySetData::class.java), emptySet(), "oldKeySetList")

  private val nullableListOfWebauthnCredentialC2KeyAdapter:
      JsonAdapter<List<WebauthnCredentialC2Key>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WebauthnCredentialC2Key::class.java), emptySet(), "webauthnC2KeyList")

  /**
   * Filled by the first fromJson call that takes the default-argument path and reused afterwards.
   * Volatile lets a reference stored by one thread be seen by others; two threads racing on the
   * first call each look it up, and the last one stored is kept.
   */
  @Volatile
  private var constructorRef: Constructor<PostReRegisterV2Body>? = null

  /**
   * The 42 is only the builder's initial capacity; the text itself is fixed.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostReRegisterV2Body").append(')')
  }

  /**
   * Builds one body from a JSON object, throwing an exception built by Util, naming both the
   * property and the JSON key, when a required value is null or absent. A key repeated in the
   * input overwrites its earlier value.
   */
  override fun fromJson(reader: JsonReader): PostReRegisterV2Body? {
    var accountAesKey: String? = null
    var accountCipherText: String? = null
    var accountCode: String? = null
    var accountPrivateKey: String? = null
    var deviceC2KeyList: List<DeviceCredentialC2KeyForUpdate>? = null
    var internalChangeIterationFrom: Long? = null
    var keyIteration: Long? = null
    var mspSharedKeySet: SharedKeySetForUpdateModel? = null
    var oldKeySetList: List<KeySetData>? = null
    var publicKey: String? = null
    var recoveryAesKey: String? = null
    var recoveryCipherText: String? = null
    var recoveryCode: String? = null
    var recoveryKey: String? = null
    var recoveryPrivateKey: String? = null
    var salt: String? = null
    var webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
    // Starts with every bit set; each optional key clears its own bit when seen, using its
    // constructor parameter position: 4 device_c2_key_list, 5 internal_change_iteration_from, 6
    // key_iteration, 7 msp_shared_key_set, 16 webauthn_c2_key_list. A key present with value null
    // still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            accountAesKey = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required key fails here at once; a required key that
            // never appears is caught only after endObject.
            if (accountAesKey == null) {
                throw Util.unexpectedNull("accountAesKey", "account_aes_key", reader)
            }
        }
        1 -> {
            accountCipherText = stringAdapter.fromJson(reader)
            if (accountCipherText == null) {
                throw Util.unexpectedNull("accountCipherText", "account_cipher_text", reader)
            }
        }
        2 -> {
            accountCode = stringAdapter.fromJson(reader)
            if (accountCode == null) {
                throw Util.unexpectedNull("accountCode", "account_code", reader)
            }
        }
        3 -> {
            accountPrivateKey = stringAdapter.fromJson(reader)
            if (accountPrivateKey == null) {
                throw Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
            }
        }
        4 -> {
            deviceC2KeyList = nullableListOfDeviceCredentialC2KeyForUpdateAdapter.fromJson(reader)
            // Clears bit 4: -1 and 0xffffffef gives 0xffffffef, marking deviceC2KeyList as
            // supplied so its declared default is not used.
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            internalChangeIterationFrom = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            keyIteration = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            mspSharedKeySet = nullableSharedKeySetForUpdateModelAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            oldKeySetList = listOfKeySetDataAdapter.fromJson(reader)
            if (oldKeySetList == null) {
                throw Util.unexpectedNull("oldKeySetList", "old_key_set_list", reader)
            }
        }
        9 -> {
            publicKey = stringAdapter.fromJson(reader)
            if (publicKey == null) {
                throw Util.unexpectedNull("publicKey", "public_key", reader)
            }
        }
        10 -> {
            recoveryAesKey = stringAdapter.fromJson(reader)
            if (recoveryAesKey == null) {
                throw Util.unexpectedNull("recoveryAesKey", "recovery_aes_key", reader)
            }
        }
        11 -> {
            recoveryCipherText = stringAdapter.fromJson(reader)
            if (recoveryCipherText == null) {
                throw Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
            }
        }
        12 -> {
            recoveryCode = stringAdapter.fromJson(reader)
            if (recoveryCode == null) {
                throw Util.unexpectedNull("recoveryCode", "recovery_code", reader)
            }
        }
        13 -> {
            recoveryKey = stringAdapter.fromJson(reader)
            if (recoveryKey == null) {
                throw Util.unexpectedNull("recoveryKey", "recovery_key", reader)
            }
        }
        14 -> {
            recoveryPrivateKey = stringAdapter.fromJson(reader)
            if (recoveryPrivateKey == null) {
                throw Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
            }
        }
        15 -> {
            salt = stringAdapter.fromJson(reader)
            if (salt == null) {
                throw Util.unexpectedNull("salt", "salt", reader)
            }
        }
        16 -> {
            webauthnC2KeyList = nullableListOfWebauthnCredentialC2KeyAdapter.fromJson(reader)
            // Clears bit 16, the position of webauthnC2KeyList as the seventeenth and last
            // property parameter.
            mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping both the name and its value keeps the reader positioned at the next key,
            // whatever shape the unknown value has.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffeff0f is -1 with bits 4, 5, 6, 7 and 16 cleared, so this holds only when all five
    // optional keys appeared. Example: input without key_iteration leaves mask0 at 0xfffeff4f, so
    // the else branch runs and keyIteration takes its declared default.
    if (mask0 == 0xfffeff0f.toInt()) {
        // Fails for any required key that never appeared, and smart-casts each local to non-null
        // so the direct constructor call compiles.
        accountAesKey ?: throw Util.missingProperty("accountAesKey", "account_aes_key", reader)
        accountCipherText ?: throw Util.missingProperty("accountCipherText", "account_cipher_text", reader)
        accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader)
        accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey", "account_private_key", reader)
        oldKeySetList ?: throw Util.missingProperty("oldKeySetList", "old_key_set_list", reader)
        publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader)
        recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader)
        recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader)
        recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader)
        recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key", reader)
        recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader)
        salt ?: throw Util.missingProperty("salt", "salt", reader)

        return PostReRegisterV2Body(
            accountAesKey = accountAesKey,
            accountCipherText = accountCipherText,
            accountCode = accountCode,
            accountPrivateKey = accountPrivateKey,
            deviceC2KeyList = deviceC2KeyList,
            internalChangeIterationFrom = internalChangeIterationFrom,
            keyIteration = keyIteration,
            mspSharedKeySet = mspSharedKeySet,
            oldKeySetList = oldKeySetList,
            publicKey = publicKey,
            recoveryAesKey = recoveryAesKey,
            recoveryCipherText = recoveryCipherText,
            recoveryCode = recoveryCode,
            recoveryKey = recoveryKey,
            recoveryPrivateKey = recoveryPrivateKey,
            salt = salt,
            webauthnC2KeyList = webauthnC2KeyList
        )
    } else {
        // Looks up the constructor Kotlin generates for default arguments: the seventeen property
        // types in declaration order, then an Int mask and the marker type. This list must change
        // whenever PostReRegisterV2Body's parameters change, or the lookup fails.
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef
                ?: PostReRegisterV2Body::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, Long::class.javaObjectType,
                Long::class.javaObjectType, SharedKeySetForUpdateModel::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

        // Arguments follow the same parameter order. In mask0 a set bit makes the constructor use
        // that parameter's default; the trailing null fills the marker slot. Required values are
        // still checked here, because the mask supplies defaults only for parameters that declare
        // one.
        return localConstructor.newInstance( 
            if (accountAesKey == null) {
                throw Util.missingProperty("accountAesKey", "account_aes_key", reader)
            } else {
                accountAesKey
            }, 
            if (accountCipherText == null) {
                throw Util.missingProperty("accountCipherText", "account_cipher_text", reader)
            } else {
                accountCipherText
            }, 
            if (accountCode == null) {
                throw Util.missingProperty("accountCode", "account_code", reader)
            } else {
                accountCode
            }, 
            if (accountPrivateKey == null) {
                throw Util.missingProperty("accountPrivateKey", "account_private_key", reader)
            } else {
                accountPrivateKey
            }, 
            deviceC2KeyList, 
            internalChangeIterationFrom, 
            keyIteration, 
            mspSharedKeySet, 
            if (oldKeySetList == null) {
                throw Util.missingProperty("oldKeySetList", "old_key_set_list", reader)
            } else {
                oldKeySetList
            }, 
            if (publicKey == null) {
                throw Util.missingProperty("publicKey", "public_key", reader)
            } else {
                publicKey
            }, 
            if (recoveryAesKey == null) {
                throw Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader)
            } else {
                recoveryAesKey
            }, 
            if (recoveryCipherText == null) {
                throw Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader)
            } else {
                recoveryCipherText
            }, 
            if (recoveryCode == null) {
                throw Util.missingProperty("recoveryCode", "recovery_code", reader)
            } else {
                recoveryCode
            }, 
            if (recoveryKey == null) {
                throw Util.missingProperty("recoveryKey", "recovery_key", reader)
            } else {
                recoveryKey
            }, 
            if (recoveryPrivateKey == null) {
                throw Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader)
            } else {
                recoveryPrivateKey
            }, 
            if (salt == null) {
                throw Util.missingProperty("salt", "salt", reader)
            } else {
                salt
            }, 
            webauthnC2KeyList, 
            mask0,
            null 
        )
    }
  }

  /**
   * Writes every key in the same order as options, including optional ones, whose possibly null
   * values are passed straight to the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: PostReRegisterV2Body?) {
    if (value_ == null) {
      // Only the body itself must be non-null here; callers needing to write a null body must wrap
      // the adapter as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_aes_key")
    stringAdapter.toJson(writer, value_.accountAesKey)
    writer.name("account_cipher_text")
    stringAdapter.toJson(writer, value_.accountCipherText)
    writer.name("account_code")
    stringAdapter.toJson(writer, value_.accountCode)
    writer.name("account_private_key")
    stringAdapter.toJson(writer, value_.accountPrivateKey)
    writer.name("device_c2_key_list")
    nullableListOfDeviceCredentialC2KeyForUpdateAdapter.toJson(writer, value_.deviceC2KeyList)
    writer.name("internal_change_iteration_from")
    nullableLongAdapter.toJson(writer, value_.internalChangeIterationFrom)
    writer.name("key_iteration")
    nullableLongAdapter.toJson(writer, value_.keyIteration)
    writer.name("msp_shared_key_set")
    nullableSharedKeySetForUpdateModelAdapter.toJson(writer, value_.mspSharedKeySet)
    writer.name("old_key_set_list")
    listOfKeySetDataAdapter.toJson(writer, value_.oldKeySetList)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("recovery_aes_key")
    stringAdapter.toJson(writer, value_.recoveryAesKey)
    writer.name("recovery_cipher_text")
    stringAdapter.toJson(writer, value_.recoveryCipherText)
    writer.name("recovery_code")
    stringAdapter.toJson(writer, value_.recoveryCode)
    writer.name("recovery_key")
    stringAdapter.toJson(writer, value_.recoveryKey)
    writer.name("recovery_private_key")
    stringAdapter.toJson(writer, value_.recoveryPrivateKey)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.name("webauthn_c2_key_list")
    nullableListOfWebauthnCredentialC2KeyAdapter.toJson(writer, value_.webauthnC2KeyList)
    writer.endObject()
  }
}
