/*
 * Converts ResetCodePreReRegisterResponse to and from a JSON object with snake_case keys using
 * Moshi. fromJson matches each key to an index in options and reads its value with one of the
 * adapters created once from the supplied Moshi instance. It records in mask1 whether the list key
 * appeared. It then builds the result through the plain constructor, or through the synthetic
 * defaults constructor found by reflection and cached in constructorRef. toJson writes the seven
 * keys back in a fixed order.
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

class ResetCodePreReRegisterResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetCodePreReRegisterResponse>() {
    /**
     * Key order fixes the indexes that selectName returns in fromJson: account_code is 0 and
     * webauthn_c2_key_public_key_list is 6, so reordering these strings means renumbering the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_code",
        "account_verification_text", "key_iteration", "recovery_code",
        "recovery_verification_text", "salt", "webauthn_c2_key_public_key_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountCode")

    /**
     * Resolved for the primitive long type because key_iteration maps to a non-null Long passed as
     * a primitive to the reflected constructor.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "keyIteration")

    /**
     * Declared nullable, so an explicit JSON null for the list is stored as null instead of
     * failing like the other fields.
     */
    private val nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter:
            JsonAdapter<List<WebauthnCredentialC2KeyPublicKeyResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WebauthnCredentialC2KeyPublicKeyResponse::class.java), emptySet(),
            "webauthnC2KeyPublicKeyList")

    @Volatile
    private var constructorRef: Constructor<ResetCodePreReRegisterResponse>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("ResetCodePreReRegisterResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ResetCodePreReRegisterResponse {
        var accountCode: String? = null
        var accountVerificationText: String? = null
        var keyIteration: Long? = null
        var recoveryCode: String? = null
        var recoveryVerificationText: String? = null
        var salt: String? = null
        var webauthnC2KeyPublicKeyList:
                List<WebauthnCredentialC2KeyPublicKeyResponse>? = null
        // Bitmask passed to the synthetic constructor, where a set bit means "use this parameter's
        // default". It starts with every bit set, and only bit 6 (0x40) is ever cleared, when the
        // list key is read. An object with that key ends at 0xffffffbf (-65), while one without it
        // stays -1.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 marks an unknown key, whose name and value are both skipped; a key repeated
            // in the input overwrites the value read earlier.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accountCode = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once with
                    // unexpectedNull, naming both the property and the JSON key; an absent key is
                    // reported only after the loop.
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
                    keyIteration = longAdapter.fromJson(reader)
                    if (keyIteration == null) {
                        throw Util.unexpectedNull("keyIteration", "key_iteration",
                            reader)
                    }
                }
                3 -> {
                    recoveryCode = stringAdapter.fromJson(reader)
                    if (recoveryCode == null) {
                        throw Util.unexpectedNull("recoveryCode", "recovery_code",
                            reader)
                    }
                }
                4 -> {
                    recoveryVerificationText = stringAdapter.fromJson(reader)
                    if (recoveryVerificationText == null) {
                        throw Util.unexpectedNull("recoveryVerificationText",
                            "recovery_verification_text", reader)
                    }
                }
                5 -> {
                    salt = stringAdapter.fromJson(reader)
                    if (salt == null) {
                        throw Util.unexpectedNull("salt", "salt", reader)
                    }
                }
                6 -> {
                    webauthnC2KeyPublicKeyList =
                            nullableListOfWebauthnCredentialC2KeyPublicKeyResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the value read was null, so an explicit null
                    // stays null instead of being replaced by the default.
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // A match means the list key was present, so every argument is known and the plain
        // constructor is used; required fields whose keys never appeared still throw
        // missingProperty.
        if (mask1 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResetCodePreReRegisterResponse(
                accountCode = accountCode ?: throw Util.missingProperty("accountCode",
                    "account_code", reader),
                accountVerificationText = accountVerificationText ?:
                throw Util.missingProperty("accountVerificationText",
                    "account_verification_text", reader),
                keyIteration = keyIteration ?: throw Util.missingProperty("keyIteration",
                    "key_iteration", reader),
                recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode",
                    "recovery_code", reader),
                recoveryVerificationText = recoveryVerificationText ?:
                throw Util.missingProperty("recoveryVerificationText",
                    "recovery_verification_text", reader),
                salt = salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList = webauthnC2KeyPublicKeyList
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ResetCodePreReRegisterResponse> =
                this.constructorRef ?:
                        ResetCodePreReRegisterResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments follow the declared parameter order, then mask1 and null in the marker
            // slot; with bit 6 still set, the constructor uses the list's default instead of the
            // null passed.
            return localConstructor.newInstance(
                accountCode ?: throw Util.missingProperty("accountCode", "account_code",
                    reader),
                accountVerificationText ?: throw Util.missingProperty("accountVerificationText",
                    "account_verification_text", reader),
                keyIteration ?: throw Util.missingProperty("keyIteration", "key_iteration",
                    reader),
                recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code",
                    reader),
                recoveryVerificationText ?:
                throw Util.missingProperty("recoveryVerificationText",
                    "recovery_verification_text", reader),
                salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyPublicKeyList,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResetCodePreReRegisterResponse?) {
        // Null cannot be written directly; callers that need a nullable value must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, the list key included even when its value is null.
        writer.beginObject()
        writer.name("account_code")
        stringAdapter.toJson(writer, value_.accountCode)
        writer.name("account_verification_text")
        stringAdapter.toJson(writer, value_.accountVerificationText)
        writer.name("key_iteration")
        longAdapter.toJson(writer, value_.keyIteration)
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
