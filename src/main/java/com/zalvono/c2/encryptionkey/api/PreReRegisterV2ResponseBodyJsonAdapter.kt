/*
 * Converts between a snake_case JSON object and PreReRegisterV2ResponseBody, with one Moshi
 * delegate adapter for each distinct field type. fromJson reads keys in any order into local
 * variables and keeps a bitmask of which of the four nullable fields actually appeared. If all
 * four appeared, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so the absent fields take their declared defaults. toJson writes
 * all eleven keys back in a fixed order, and the reflected constructor is cached in a field shared
 * by every call.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreReRegisterV2ResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreReRegisterV2ResponseBody>() {
    /**
     * Each key's position is the index selectName returns, and fromJson's when branches rely on
     * it, so adding or reordering a key means renumbering those branches. The mask bits follow
     * constructor parameter positions, which happen to match these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_code",
            "account_verification_text", "device_c2_key_public_key_list", "host_account_id",
            "key_iteration", "key_set_list", "public_key_set", "recovery_code",
            "recovery_verification_text", "salt", "webauthn_c2_key_public_key_list")
    /**
     * Shared by the five required String fields: accountCode, accountVerificationText,
     * recoveryCode, recoveryVerificationText and salt.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "accountCode")
    private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "deviceC2KeyPublicKeyList")
    /**
     * Used only for hostAccountId, which may be JSON null or absent without raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "hostAccountId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "keyIteration")
    private val listOfAccountKeySetResponseAdapter: JsonAdapter<List<AccountKeySetResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AccountKeySetResponse::class.java), emptySet(), "keySetList")
    private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
            moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")
    private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "webauthnC2KeyPublicKeyList")

    @Volatile
    private var constructorRef: Constructor<PreReRegisterV2ResponseBody>? = null

    /**
     * The capacity 49 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 27
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PreReRegisterV2ResponseBody").append(')')
    }

    override fun fromJson(reader: JsonReader): PreReRegisterV2ResponseBody {
        var accountCode: String? = null
        var accountVerificationText: String? = null
        var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
        var hostAccountId: String? = null
        var keyIteration: Long? = null
        var keySetList: List<AccountKeySetResponse>? = null
        var publicKeySet: PublicKeySetResponse? = null
        var recoveryCode: String? = null
        var recoveryVerificationText: String? = null
        var salt: String? = null
        var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
        // Every bit starts set. A set bit at a parameter's position tells the defaults constructor
        // to use that parameter's default. Reading one of the four optional keys clears its bit
        // (2, 3, 6 or 10) even when the JSON value is null, so an explicit null overrides the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value. Unknown keys are skipped together
            // with their values, so extra fields do not make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required field present as JSON null fails here with unexpectedNull. A required
                // field that never appears fails after the object closes, with missingProperty.
                0 -> accountCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountCode", "account_code", reader)
                1 -> accountVerificationText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accountVerificationText",
                        "account_verification_text", reader)
                2 -> {
                    deviceC2KeyPublicKeyList =
                            nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    // Clears bit 2, the position of deviceC2KeyPublicKeyList among the constructor
                    // parameters.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hostAccountId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3, the position of hostAccountId.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> keyIteration = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("keyIteration", "key_iteration", reader)
                5 -> keySetList = listOfAccountKeySetResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("keySetList", "key_set_list", reader)
                6 -> {
                    publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
                    // Clears bit 6, the position of publicKeySet.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> recoveryCode = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recoveryCode", "recovery_code", reader)
                8 -> recoveryVerificationText = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("recoveryVerificationText",
                        "recovery_verification_text", reader)
                9 -> salt = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("salt", "salt", reader)
                10 -> {
                    webauthnC2KeyPublicKeyList =
                            nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    // Clears bit 10, the position of webauthnC2KeyPublicKeyList.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffbb3 is all ones with bits 2, 3, 6 and 10 cleared, meaning all four optional keys
        // were read. For example, JSON with device_c2_key_public_key_list and host_account_id but
        // no public_key_set or webauthn list leaves mask0 at 0xfffffff3. The reflective branch
        // then runs, and bits 6 and 10 select defaults.
        if (mask0 == 0xfffffbb3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PreReRegisterV2ResponseBody(
                accountCode = accountCode ?: throw Util.missingProperty("accountCode",
                        "account_code", reader),
                accountVerificationText = accountVerificationText ?: throw
                        Util.missingProperty("accountVerificationText",
                        "account_verification_text", reader),
                deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
                hostAccountId = hostAccountId,
                keyIteration = keyIteration ?: throw Util.missingProperty("keyIteration",
                        "key_iteration", reader),
                keySetList = keySetList ?: throw Util.missingProperty("keySetList",
                        "key_set_list", reader),
                publicKeySet = publicKeySet,
                recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode",
                        "recovery_code", reader),
                recoveryVerificationText = recoveryVerificationText ?: throw
                        Util.missingProperty("recoveryVerificationText",
                        "recovery_verification_text", reader),
                salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: PreReRegisterV2ResponseBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    List::class.java,
                    String::class.java, Long::class.javaPrimitiveType, List::class.java,
                    PublicKeySetResponse::class.java, String::class.java, String::class.java,
                    String::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then come mask0 and null for the
            // marker parameter. Required fields are checked here as well, so a missing one throws
            // missingProperty before the constructor is called.
            return localConstructor.newInstance(
            	accountCode ?: throw Util.missingProperty("accountCode", "account_code", reader),
                accountVerificationText ?: throw
                        Util.missingProperty("accountVerificationText",
                        "account_verification_text", reader),
                deviceC2KeyPublicKeyList,
                hostAccountId,
                keyIteration ?: throw Util.missingProperty("keyIteration", "key_iteration",
                        reader),
                keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
                publicKeySet,
                recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code", reader),
                recoveryVerificationText ?: throw
                        Util.missingProperty("recoveryVerificationText",
                        "recovery_verification_text", reader),
                salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList,
                mask0,
                null
            )
        }
    }

    /**
     * Unlike fromJson, null input is rejected here; nullSafe() wraps this adapter when null values
     * must be written.
     */
    override fun toJson(writer: JsonWriter, value_: PreReRegisterV2ResponseBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all eleven keys in the same order as options. The four nullable fields pass
        // possible nulls to their adapters, and the writer's serializeNulls setting decides
        // whether such name-null pairs appear in the output.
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
        writer.name("key_set_list")
        listOfAccountKeySetResponseAdapter.toJson(writer, value_.keySetList)
        writer.name("public_key_set")
        nullablePublicKeySetResponseAdapter.toJson(writer, value_.publicKeySet)
        writer.name("recovery_code")
        stringAdapter.toJson(writer, value_.recoveryCode)
        writer.name("recovery_verification_text")
        stringAdapter.toJson(writer, value_.recoveryVerificationText)
        writer.name("salt")
        stringAdapter.toJson(writer, value_.salt)
        writer.name("webauthn_c2_key_public_key_list")
        nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
                value_.webauthnC2KeyPublicKeyList)
        writer.endObject()
    }
}
