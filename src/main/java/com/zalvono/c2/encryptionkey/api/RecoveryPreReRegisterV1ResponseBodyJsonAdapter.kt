/*
 * Converts the JSON object of a recovery pre-re-register response to and from
 * RecoveryPreReRegisterV1ResponseBody using Moshi. fromJson matches each key against a fixed name
 * table and decodes values through type adapters built once from the Moshi instance. It records in
 * a bit mask which of four nullable properties appeared. Once the object closes, it requires the
 * five non-null properties, then builds the result with the ordinary constructor if all four
 * nullable keys were seen, or otherwise with a cached reflective constructor that takes the mask.
 * toJson writes all nine keys in the same order as the name table.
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

class RecoveryPreReRegisterV1ResponseBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecoveryPreReRegisterV1ResponseBody>() {
    /**
     * Each name's position here is the index that selectName returns in fromJson, so the when
     * branches and the mask bit numbers depend on this order. Reordering or inserting names
     * requires renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account_code",
        "account_verification_text",
        "device_c2_key_public_key_list",
        "host_account_id",
        "key_set_list",
        "public_key_set",
        "recovery_code",
        "recovery_verification_text",
        "webauthn_c2_key_public_key_list",
    )

    /**
     * One adapter serves all four non-null string properties. It yields null for an explicit JSON
     * null, and fromJson turns that into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountCode")

    private val nullableListOfDeviceCredentialC2KeyPublicKeyResponseAdapter: JsonAdapter<List<DeviceCredentialC2KeyPublicKeyResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DeviceCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "deviceC2KeyPublicKeyList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "hostAccountId")

    /**
     * The type is declared non-null, yet fromJson still null-checks its result, because a JSON
     * null in key_set_list can reach this point.
     */
    private val listOfRecoveryKeySetResponseAdapter: JsonAdapter<List<RecoveryKeySetResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RecoveryKeySetResponse::class.java), emptySet(), "keySetList")

    private val nullablePublicKeySetResponseAdapter: JsonAdapter<PublicKeySetResponse?> =
        moshi.adapter(PublicKeySetResponse::class.java, emptySet(), "publicKeySet")

    private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "webauthnC2KeyPublicKeyList")

    /**
     * Found lazily on the first decode that has to fill in defaults, then reused. Volatile makes a
     * stored constructor visible across threads; concurrent first calls may each look it up, and
     * the last store wins.
     */
    @Volatile
    private var constructorRef: Constructor<RecoveryPreReRegisterV1ResponseBody>? = null

    /**
     * Capacity 57 is only an initial buffer size; the built text is shorter.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("RecoveryPreReRegisterV1ResponseBody").append(')') }

    /**
     * Reads one JSON object and fails with a JsonDataException from Util for an explicit null or a
     * missing key in any of the five required properties. If a key repeats, its later value
     * replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader): RecoveryPreReRegisterV1ResponseBody {
        reader.beginObject()
        var accountCode: String? = null
        var accountVerificationText: String? = null
        var deviceC2KeyPublicKeyList: List<DeviceCredentialC2KeyPublicKeyResponse>? = null
        var hostAccountId: String? = null
        var keySetList: List<RecoveryKeySetResponse>? = null
        var publicKeySet: PublicKeySetResponse? = null
        var recoveryCode: String? = null
        var recoveryVerificationText: String? = null
        var webauthnC2KeyPublicKeyList: List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
        // All 32 bits start set. Each of the four nullable properties clears its own bit (2, 3, 5
        // or 8, its index in options) when its key is read. A set bit therefore means the key was
        // absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the name table are dropped along with their whole value, nested
                    // or not, so extra server fields do not fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here at once with unexpectedNull. A key that never
                    // appears is caught only after endObject, with missingProperty.
                    accountCode = stringAdapter.fromJson(reader)
                    if (accountCode == null) {
                        throw Util.unexpectedNull("accountCode", "account_code", reader)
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
                    // The bit is cleared even when the value read is JSON null. A present null is
                    // therefore passed through as null and does not count as missing.
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    hostAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    keySetList = listOfRecoveryKeySetResponseAdapter.fromJson(reader)
                    if (keySetList == null) {
                        throw Util.unexpectedNull("keySetList", "key_set_list", reader)
                    }
                }
                5 -> {
                    publicKeySet = nullablePublicKeySetResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    recoveryCode = stringAdapter.fromJson(reader)
                    if (recoveryCode == null) {
                        throw Util.unexpectedNull("recoveryCode", "recovery_code", reader)
                    }
                }
                7 -> {
                    recoveryVerificationText = stringAdapter.fromJson(reader)
                    if (recoveryVerificationText == null) {
                        throw Util.unexpectedNull("recoveryVerificationText",
                                "recovery_verification_text", reader)
                    }
                }
                8 -> {
                    webauthnC2KeyPublicKeyList =
                            nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()
        // 0xfffffed3 is -1 with bits 2, 3, 5 and 8 cleared (0x12C = 4 + 8 + 32 + 256), so all four
        // nullable keys were seen. If only host_account_id was missing, bit 3 stays set, mask0 is
        // 0xfffffedb, and the reflective branch is taken.
        if (mask0 == 0xfffffed3.toInt()) {
            // Every property with a default value was present; call the constructor directly
            if (accountCode == null) {
                throw Util.missingProperty("accountCode", "account_code", reader)
            } else if (accountVerificationText == null) {
                throw Util.missingProperty("accountVerificationText",
                        "account_verification_text", reader)
            } else if (keySetList == null) {
                throw Util.missingProperty("keySetList", "key_set_list", reader)
            } else if (recoveryCode == null) {
                throw Util.missingProperty("recoveryCode", "recovery_code", reader)
            } else if (recoveryVerificationText == null) {
                throw Util.missingProperty("recoveryVerificationText",
                        "recovery_verification_text", reader)
            }

            // All nine values come straight from the JSON here; none are filled in from defaults.
            return RecoveryPreReRegisterV1ResponseBody(
            		accountCode = accountCode,
            		accountVerificationText = accountVerificationText,
            		deviceC2KeyPublicKeyList = deviceC2KeyPublicKeyList,
            		hostAccountId = hostAccountId,
            		keySetList = keySetList,
            		publicKeySet = publicKeySet,
            		recoveryCode = recoveryCode,
            		recoveryVerificationText = recoveryVerificationText,
            		webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList,
        			)
        } else {
            // Some defaulted properties are missing; use the synthetic defaults constructor with the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecoveryPreReRegisterV1ResponseBody> =
                    this.constructorRef ?:
                            RecoveryPreReRegisterV1ResponseBody::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            String::class.java,
                            List::class.java,
                            PublicKeySetResponse::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The checks are repeated on this path because newInstance takes untyped arguments, so
            // a null required value would otherwise be handed to the constructor unchecked.
            if (accountCode == null) {
                throw Util.missingProperty("accountCode", "account_code", reader)
            } else if (accountVerificationText == null) {
                throw Util.missingProperty("accountVerificationText",
                        "account_verification_text", reader)
            } else if (keySetList == null) {
                throw Util.missingProperty("keySetList", "key_set_list", reader)
            } else if (recoveryCode == null) {
                throw Util.missingProperty("recoveryCode", "recovery_code", reader)
            } else if (recoveryVerificationText == null) {
                throw Util.missingProperty("recoveryVerificationText",
                        "recovery_verification_text", reader)
            }

            // The constructor gets the nine values, then mask0 and a null marker, matching the
            // parameter list looked up above. Kotlin's default-argument constructor substitutes
            // the declared default for every parameter whose mask bit is set, ignoring the null
            // passed in that slot. An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                accountCode,
                accountVerificationText,
                deviceC2KeyPublicKeyList,
                hostAccountId,
                keySetList,
                publicKeySet,
                recoveryCode,
                recoveryVerificationText,
                webauthnC2KeyPublicKeyList,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecoveryPreReRegisterV1ResponseBody?) {
        // A null root value is rejected rather than written as JSON null. Callers wanting that
        // must use the nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those of null properties. Each null is passed to its
        // adapter, so the writer's null handling decides whether it appears in the output.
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
        writer.name("key_set_list")
        listOfRecoveryKeySetResponseAdapter.toJson(writer, value_.keySetList)
        writer.name("public_key_set")
        nullablePublicKeySetResponseAdapter.toJson(writer, value_.publicKeySet)
        writer.name("recovery_code")
        stringAdapter.toJson(writer, value_.recoveryCode)
        writer.name("recovery_verification_text")
        stringAdapter.toJson(writer, value_.recoveryVerificationText)
        writer.name("webauthn_c2_key_public_key_list")
        nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.toJson(writer,
                value_.webauthnC2KeyPublicKeyList)
        writer.endObject()
    }
}
