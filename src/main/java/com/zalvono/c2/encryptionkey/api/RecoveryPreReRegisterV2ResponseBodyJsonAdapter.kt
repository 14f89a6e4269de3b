/*
 * Converts a JSON object with eleven snake_case keys to and from
 * RecoveryPreReRegisterV2ResponseBody using Moshi. Reading walks the object once. It matches each
 * key against a fixed option list, decodes the value with a per-type adapter into a local, and
 * records in a bit mask which of the four nullable, omittable fields appeared. After the object
 * closes, required fields are checked for absence. The body is then built by the plain constructor
 * when all omittable keys were present, or otherwise by the Kotlin synthetic defaults constructor,
 * which is looked up reflectively once and cached. Writing emits all eleven keys in one fixed
 * order through the same adapters.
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

class RecoveryPreReRegisterV2ResponseBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecoveryPreReRegisterV2ResponseBody>() {
    /**
     * Order matters: selectName returns a key's position in this list, so index 0 is account_code
     * and index 10 is webauthn_c2_key_public_key_list, matching the when branches in fromJson;
     * reordering one without the other routes values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_code",
        "account_verification_text", "device_c2_key_public_key_list", "host_account_id",
        "key_iteration", "key_set_list", "public_key_set", "recovery_code",
        "recovery_verification_text", "salt", "webauthn_c2_key_public_key_list")

    /**
     * Non-null String adapter shared by all five required string fields, and a JSON null read
     * through any of them makes fromJson throw an unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountCode")

    /**
     * Nullable list adapter: an explicit JSON null is stored as null rather than rejected, and
     * only the key's presence is recorded in mask0.
     */
    private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(), "deviceC2KeyPublicKeyList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "hostAccountId")

    /**
     * Reads key_iteration as a Long; a JSON null comes back as null here, which fromJson turns
     * into an unexpected-null error because this field cannot be omitted.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "keyIteration")

    /**
     * Non-nullable list type, so a null key_set_list is rejected in fromJson instead of being
     * stored.
     */
    private val listOfRecoveryKeySetResponseAdapter: JsonAdapter<List<RecoveryKeySetResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecoveryKeySetResponse::class.java),
            emptySet(), "keySetList")

    private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
        moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

    private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "webauthnC2KeyPublicKeyList")

    @Volatile
    private var constructorRef:
            Constructor<RecoveryPreReRegisterV2ResponseBody>? = null

    override fun toString(): String {
        // Capacity 57 is the exact result length: 21 characters of prefix, 35 of the class name
        // and 1 closing parenthesis.
        return (StringBuilder(57).append("GeneratedJsonAdapter(").append("RecoveryPreReRegisterV2ResponseBody").append(')').toString())
    }

    override fun fromJson(reader: JsonReader): RecoveryPreReRegisterV2ResponseBody {
        var accountCode: String? = null
        var accountVerificationText: String? = null
        var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
        var hostAccountId: String? = null
        var keyIteration: Long? = null
        var keySetList: List<RecoveryKeySetResponse>? = null
        var publicKeySet: PublicKeySetResponse? = null
        var recoveryCode: String? = null
        var recoveryVerificationText: String? = null
        var salt: String? = null
        var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
        // Starts with every bit set; clearing bit i marks parameter i as read from JSON. Only bits
        // 2, 3, 6 and 10 (device list, host account id, public key set, webauthn list) are ever
        // cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next key, whether the
                    // unknown value is a scalar, array or object, so unknown keys never fail the
                    // read.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null account_code fails here; an absent one is only caught
                    // after the loop as a missing property. A repeated key overwrites the earlier
                    // value.
                    accountCode = stringAdapter.fromJson(reader)
                    if (accountCode == null) {
                        throw Util.unexpectedNull("accountCode", "account_code",
                            reader)
                    }

                }
                1 -> {
                    accountVerificationText = stringAdapter.fromJson(reader)
                    if (accountVerificationText == null) {
                        throw Util.unexpectedNull("accountVerificationText",
                            "account_verification_text", reader)
                    }

                }
                2 -> {
                    deviceC2KeyPublicKeyList =
                        nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when the JSON value is null, so an explicit null
                    // counts as supplied and the constructor default is not used.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hostAccountId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8) for host_account_id, null or not.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    keyIteration = longAdapter.fromJson(reader)
                    if (keyIteration == null) {
                        throw Util.unexpectedNull("keyIteration", "key_iteration",
                            reader)
                    }

                }
                5 -> {
                    keySetList = listOfRecoveryKeySetResponseAdapter.fromJson(reader)
                    if (keySetList == null) {
                        throw Util.unexpectedNull("keySetList", "key_set_list",
                            reader)
                    }

                }
                6 -> {
                    publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
                    // Clears bit 6 (value 64) for public_key_set, null or not.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    recoveryCode = stringAdapter.fromJson(reader)
                    if (recoveryCode == null) {
                        throw Util.unexpectedNull("recoveryCode", "recovery_code",
                            reader)
                    }

                }
                8 -> {
                    recoveryVerificationText = stringAdapter.fromJson(reader)
                    if (recoveryVerificationText == null) {
                        throw Util.unexpectedNull("recoveryVerificationText",
                            "recovery_verification_text", reader)
                    }

                }
                9 -> {
                    salt = stringAdapter.fromJson(reader)
                    if (salt == null) {
                        throw Util.unexpectedNull("salt", "salt", reader)
                    }

                }
                10 -> {
                    webauthnC2KeyPublicKeyList =
                        nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    // Clears bit 10 (value 1024) for webauthn_c2_key_public_key_list, null or not.
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffbb3 is -1 with 4+8+64+1024 = 1100 = 0x44C removed, so it equals the mask only
        // when all four omittable keys appeared. For example, a body without
        // webauthn_c2_key_public_key_list leaves mask0 = 0xffffffb3 and takes the reflective path.
        if (mask0 == 0xfffffbb3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (accountCode == null) {
                // The loop rejects only explicit nulls; a required key never seen leaves its local
                // null, so presence is checked here.
                throw Util.missingProperty("accountCode", "account_code", reader)
            }
            if (accountVerificationText == null) {
                throw Util.missingProperty("accountVerificationText",
                    "account_verification_text", reader)
            }
            if (keyIteration == null) {
                throw Util.missingProperty("keyIteration", "key_iteration", reader)
            }
            // Omittable values are passed as read, including nulls, while the remaining required
            // fields are null-checked inline with the elvis operator.
            return RecoveryPreReRegisterV2ResponseBody(
                accountCode = accountCode,
                accountVerificationText = accountVerificationText,
                deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
                hostAccountId = hostAccountId,
                keyIteration = keyIteration,
                keySetList = keySetList ?: throw Util.missingProperty("keySetList",
                        "key_set_list",
                        reader),
                publicKeySet = publicKeySet,
                recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode",
                        "recovery_code",
                        reader),
                recoveryVerificationText = recoveryVerificationText
                        ?: throw Util.missingProperty("recoveryVerificationText",
                                "recovery_verification_text", reader),
                salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RecoveryPreReRegisterV2ResponseBody> =
                this.constructorRef ?:
                RecoveryPreReRegisterV2ResponseBody::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, List::class.java, String::class.java, Long::class.java,
                        List::class.java, PublicKeySetResponse::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }
            // The constructor lookup above runs before these checks, so a body missing a required
            // key on this path still populates the cache before throwing.
            if (accountCode == null) {
                throw Util.missingProperty("accountCode", "account_code", reader)
            }
            if (accountVerificationText == null) {
                throw Util.missingProperty("accountVerificationText",
                    "account_verification_text", reader)
            }
            if (keyIteration == null) {
                throw Util.missingProperty("keyIteration", "key_iteration", reader)
            }
            // Arguments follow the declared parameter order, then mask0, whose set bits tell the
            // synthetic constructor which parameters to replace with their declared defaults (the
            // null placeholders for absent keys are ignored), then a null for the marker
            // parameter.
            return localConstructor.newInstance(
                accountCode,
                accountVerificationText,
                deviceC2KeyPublicKeyList,
                hostAccountId,
                keyIteration,
                keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
                publicKeySet,
                recoveryCode?:
                throw Util.missingProperty("recoveryCode", "recovery_code", reader),
                recoveryVerificationText ?:
                throw Util.missingProperty("recoveryVerificationText", "recovery_verification_text",
                    reader),
                salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList,
                mask0,
                null
            )
        }
    }

    /**
     * Writes properties in the same order as options, using the adapters used for reading;
     * nullable values are passed through, and whether their keys then appear depends on the
     * writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecoveryPreReRegisterV2ResponseBody?) {
        // Throws instead of writing a JSON null, so this adapter by itself cannot emit a null
        // body.
        if (value_ == null) {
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
        writer.name("key_set_list")
        listOfRecoveryKeySetResponseAdapter.toJson(writer, value_.keySetList)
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
