/*
 * Converts PostSynoUserReKeyV1Body to and from JSON with Moshi, mapping twelve snake_case keys to
 * Kotlin properties. Reading walks the object once and dispatches each key by its index in options
 * to one of the shared delegate adapters. It then checks the ten required values and builds the
 * body. The two nullable list properties are tracked in a bit mask: when both were present the
 * primary constructor is called, and otherwise a reflected defaults constructor, looked up once
 * and cached in constructorRef, fills in the missing ones. Writing emits every key in one fixed
 * order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PostSynoUserReKeyV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostSynoUserReKeyV1Body>() {
    /**
     * The position of each name here fixes the index that selectName returns, and the when
     * branches in fromJson depend on it, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_cipher_text", "account_code",
        "device_c2_key_list", "is_recovery_key_updated", "key_iteration", "old_key_iteration", "old_key_set_list",
        "recovery_cipher_text", "recovery_code", "recovery_key", "salt", "webauthn_c2_key_list")

    /**
     * One String adapter serves all seven string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountCipherText")

    /**
     * A JSON null for this list is accepted and yields a null list, unlike the required fields.
     */
    private val nullableListOfDeviceCredentialC2KeyForUpdateAdapter:
            JsonAdapter<List<DeviceCredentialC2KeyForUpdate>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DeviceCredentialC2KeyForUpdate::class.java),
            emptySet(), "deviceC2KeyList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isRecoveryKeyUpdated")

    /**
     * Shared by keyIteration and oldKeyIteration.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "keyIteration")

    /**
     * The type is declared non-null, yet fromJson can still return null for a JSON null, which is
     * why old_key_set_list is checked after it is read.
     */
    private val listOfKeySetDataAdapter: JsonAdapter<List<KeySetData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KeySetData::class.java), emptySet(),
            "oldKeySetList")

    private val nullableListOfWebauthnCredentialC2KeyAdapter: JsonAdapter<List<WebauthnCredentialC2Key>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, WebauthnCredentialC2Key::class.java), emptySet(),
            "webauthnC2KeyList")

    @Volatile
    private var constructorRef: Constructor<PostSynoUserReKeyV1Body>? = null

    /**
     * Capacity 45 is only a size hint for the builder, and the result names the adapted type.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PostSynoUserReKeyV1Body").append(')')
    }

    /**
     * A required key holding an explicit null fails with unexpectedNull as soon as it is read,
     * while an absent required key fails with missingProperty only after endObject.
     */
    override fun fromJson(reader: JsonReader): PostSynoUserReKeyV1Body {
        return reader.run {
            var accountCipherText: String? = null
            var accountCode: String? = null
            var deviceC2KeyList: List<DeviceCredentialC2KeyForUpdate>? = null
            // Boolean and Long values are held as nullable locals so that a missing key stays null
            // and can be reported, instead of falling back to false or 0.
            var isRecoveryKeyUpdated: Boolean? = null
            var keyIteration: Long? = null
            var oldKeyIteration: Long? = null
            var oldKeySetList: List<KeySetData>? = null
            var recoveryCipherText: String? = null
            var recoveryCode: String? = null
            var recoveryKey: String? = null
            var salt: String? = null
            var webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
            // A cleared bit marks a parameter that was read explicitly instead of left at its default
            var mask = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields do
                        // not break parsing.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A JSON null for a required string throws at once, naming both the
                        // property and its JSON key.
                        accountCipherText = stringAdapter.fromJson(this)
                        if (accountCipherText == null) {
                            throw unexpectedNull("accountCipherText", "account_cipher_text", this)
                        }
                    }
                    1 -> {
                        accountCode = stringAdapter.fromJson(this)
                        if (accountCode == null) {
                            throw unexpectedNull("accountCode", "account_code", this)
                        }
                    }
                    2 -> {
                        deviceC2KeyList = nullableListOfDeviceCredentialC2KeyForUpdateAdapter.fromJson(this)
                        // Clears bit 2 (0x4) even when the value is a JSON null, so an explicit
                        // null is passed through rather than replaced by the default.
                        mask = mask and 0xfffffffb.toInt()
                    }
                    3 -> {
                        isRecoveryKeyUpdated = booleanAdapter.fromJson(this)
                        if (isRecoveryKeyUpdated == null) {
                            throw unexpectedNull("isRecoveryKeyUpdated", "is_recovery_key_updated",  this)
                        }
                    }
                    4 -> {
                        keyIteration = longAdapter.fromJson(this)
                        if (keyIteration == null) {
                            throw unexpectedNull("keyIteration", "key_iteration",  this)
                        }
                    }
                    5 -> {
                        oldKeyIteration = longAdapter.fromJson(this)
                        if (oldKeyIteration == null) {
                            throw unexpectedNull("oldKeyIteration", "old_key_iteration",  this)
                        }
                    }
                    6 -> {
                        oldKeySetList = listOfKeySetDataAdapter.fromJson(this)
                        if (oldKeySetList == null) {
                            throw unexpectedNull("oldKeySetList", "old_key_set_list",  this)
                        }
                    }
                    7 -> {
                        recoveryCipherText = stringAdapter.fromJson(this)
                        if (recoveryCipherText == null) {
                            throw unexpectedNull("recoveryCipherText", "recovery_cipher_text",  this)
                        }
                    }
                    8 -> {
                        recoveryCode = stringAdapter.fromJson(this)
                        if (recoveryCode == null) {
                            throw unexpectedNull("recoveryCode", "recovery_code",  this)
                        }
                    }
                    9 -> {
                        recoveryKey = stringAdapter.fromJson(this)
                        if (recoveryKey == null) {
                            throw unexpectedNull("recoveryKey", "recovery_key",  this)
                        }
                    }
                    10 -> {
                        salt = stringAdapter.fromJson(this)
                        if (salt == null) {
                            throw unexpectedNull("salt", "salt",  this)
                        }
                    }
                    11 -> {
                        webauthnC2KeyList = nullableListOfWebauthnCredentialC2KeyAdapter.fromJson(this)
                        // Clears bit 11 (0x800), the position of webauthn_c2_key_list, the twelfth
                        // parameter.
                        mask = mask and 0xfffff7ff.toInt()
                    }
                }
            }
            endObject()
            // Both bits are cleared: -1 & ~0x4 & ~0x800 gives 0xfffff7fb, so both optional lists
            // came from the JSON and the primary constructor needs no defaults. For example, if
            // only device_c2_key_list was present, mask is 0xfffffffb, this test fails, and the
            // defaults path runs with bit 11 still set.
            if (mask == 0xfffff7fb.toInt()) {
                if (accountCipherText == null) {
                    throw missingProperty("accountCipherText", "account_cipher_text", this)
                }
                if (accountCode == null) {
                    throw missingProperty("accountCode", "account_code", this)
                }
                if (isRecoveryKeyUpdated == null) {
                    throw missingProperty("isRecoveryKeyUpdated", "is_recovery_key_updated", this)
                }
                if (keyIteration == null) {
                    throw missingProperty("keyIteration", "key_iteration", this)
                }
                if (oldKeyIteration == null) {
                    throw missingProperty("oldKeyIteration", "old_key_iteration", this)
                }
                if (oldKeySetList == null) {
                    throw missingProperty("oldKeySetList", "old_key_set_list", this)
                }
                if (recoveryCipherText == null) {
                    throw missingProperty("recoveryCipherText", "recovery_cipher_text", this)
                }
                if (recoveryCode == null) {
                    throw missingProperty("recoveryCode", "recovery_code", this)
                }
                if (recoveryKey == null) {
                    throw missingProperty("recoveryKey", "recovery_key", this)
                }
                if (salt == null) {
                    throw missingProperty("salt", "salt", this)
                }

                // These non-null assertions cannot fail, because each required value was checked
                // just above.
                PostSynoUserReKeyV1Body(
                    accountCipherText = accountCipherText!!,
                    accountCode = accountCode!!,
                    deviceC2KeyList = deviceC2KeyList,
                    isRecoveryKeyUpdated = isRecoveryKeyUpdated!!,
                    keyIteration = keyIteration!!,
                    oldKeyIteration = oldKeyIteration!!,
                    oldKeySetList = oldKeySetList!!,
                    recoveryCipherText = recoveryCipherText!!,
                    recoveryCode = recoveryCode!!,
                    recoveryKey = recoveryKey!!,
                    salt = salt!!,
                    webauthnC2KeyList = webauthnC2KeyList
                )
            } else {
                // The synthetic constructor takes the twelve properties in declaration order, then
                // the Int mask and a marker. A set bit in the mask makes Kotlin substitute that
                // parameter's default. The reflection lookup runs only on the first call that
                // reaches this branch.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<PostSynoUserReKeyV1Body> = constructorRef ?:
                        PostSynoUserReKeyV1Body::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
                // The same required checks guard this path, so the reflective call only ever
                // receives non-null values for the required parameters.
                if (accountCipherText == null) {
                    throw missingProperty("accountCipherText", "account_cipher_text", this)
                }
                if (accountCode == null) {
                    throw missingProperty("accountCode", "account_code", this)
                }
                if (isRecoveryKeyUpdated == null) {
                    throw missingProperty("isRecoveryKeyUpdated", "is_recovery_key_updated", this)
                }
                if (keyIteration == null) {
                    throw missingProperty("keyIteration", "key_iteration", this)
                }
                if (oldKeyIteration == null) {
                    throw missingProperty("oldKeyIteration", "old_key_iteration", this)
                }
                if (oldKeySetList == null) {
                    throw missingProperty("oldKeySetList", "old_key_set_list", this)
                }
                if (recoveryCipherText == null) {
                    throw missingProperty("recoveryCipherText", "recovery_cipher_text", this)
                }
                if (recoveryCode == null) {
                    throw missingProperty("recoveryCode", "recovery_code", this)
                }
                if (recoveryKey == null) {
                    throw missingProperty("recoveryKey", "recovery_key", this)
                }
                if (salt == null) {
                    throw missingProperty("salt", "salt", this)
                }

                // mask is passed unchanged and null fills the marker slot. Either list may be null
                // here, and each list whose bit is still set is replaced by its default.
                localConstructor.newInstance(
                    accountCipherText,
                    accountCode,
                    deviceC2KeyList,
                    isRecoveryKeyUpdated!!,
                    keyIteration!!,
                    oldKeyIteration!!,
                    oldKeySetList,
                    recoveryCipherText,
                    recoveryCode,
                    recoveryKey,
                    salt,
                    webauthnC2KeyList,
                    mask,
                    null
                )
            }
        } as PostSynoUserReKeyV1Body
    }

    /**
     * Writes all twelve names in the same order as the read options, whatever the values. Whether
     * a null list appears as a JSON null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostSynoUserReKeyV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value_.accountCipherText)
        writer.name("account_code")
        stringAdapter.toJson(writer, value_.accountCode)
        writer.name("device_c2_key_list")
        nullableListOfDeviceCredentialC2KeyForUpdateAdapter.toJson(writer, value_.deviceC2KeyList)
        writer.name("is_recovery_key_updated")
        booleanAdapter.toJson(writer, value_.isRecoveryKeyUpdated)
        writer.name("key_iteration")
        longAdapter.toJson(writer, value_.keyIteration)
        writer.name("old_key_iteration")
        longAdapter.toJson(writer, value_.oldKeyIteration)
        writer.name("old_key_set_list")
        listOfKeySetDataAdapter.toJson(writer, value_.oldKeySetList)
        writer.name("recovery_cipher_text")
        stringAdapter.toJson(writer, value_.recoveryCipherText)
        writer.name("recovery_code")
        stringAdapter.toJson(writer, value_.recoveryCode)
        writer.name("recovery_key")
        stringAdapter.toJson(writer, value_.recoveryKey)
        writer.name("salt")
        stringAdapter.toJson(writer, value_.salt)
        writer.name("webauthn_c2_key_list")
        nullableListOfWebauthnCredentialC2KeyAdapter.toJson(writer, value_.webauthnC2KeyList)
        writer.endObject()
    }
}
