/*
 * Converts a PostC2UserReKeyV1Body to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads keys in any order into local nullable variables and rejects explicit nulls for
 * required fields as they arrive. Only after the object closes does it check that every required
 * field appeared. A bit mask records whether the one nullable field, webauthn_c2_key_list, was
 * present, which decides between the plain constructor and a reflective one that lets the class
 * apply its own default. toJson writes all eleven keys in a fixed order, using adapters resolved
 * once from the Moshi instance when the adapter is built.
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
 * Holds no per-call state except the cached constructor, so one instance can serve many reads and
 * writes.
 */
class PostC2UserReKeyV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostC2UserReKeyV1Body>() {
    /**
     * The position of each name is the index selectName returns, and each index must match its
     * branch in fromJson, so reordering or inserting names here shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account_cipher_text" , "account_code" ,
            "is_recovery_key_updated" , "key_iteration" , "old_key_iteration" ,
            "old_key_set_list" , "recovery_cipher_text" , "recovery_code" ,
            "recovery_key" , "salt" , "webauthn_c2_key_list")

    /**
     * One String adapter serves all six text fields; the third argument only names a property for
     * Moshi's lookup messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accountCipherText")

    /**
     * Requested for the primitive type, matching the primitive boolean parameter in the reflective
     * constructor signature below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRecoveryKeyUpdated")

    /**
     * Shared by key_iteration and old_key_iteration.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "keyIteration")

    private val listOfKeySetDataAdapter: JsonAdapter<List<KeySetData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, KeySetData::class.java), emptySet(),
            "oldKeySetList")

    /**
     * The only field whose JSON value may be null, so its result is stored without a null check.
     */
    private val nullableListOfWebauthnCredentialC2KeyAdapter:
            JsonAdapter<List<WebauthnCredentialC2Key>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WebauthnCredentialC2Key::class.java), emptySet(), "webauthnC2KeyList")

    override fun fromJson(reader: JsonReader): PostC2UserReKeyV1Body {
        var accountCipherText: String? = null
        var accountCode: String? = null
        var isRecoveryKeyUpdated: Boolean? = null
        var keyIteration: Long? = null
        var oldKeyIteration: Long? = null
        var oldKeySetList: List<KeySetData>? = null
        var recoveryCipherText: String? = null
        var recoveryCode: String? = null
        var recoveryKey: String? = null
        var salt: String? = null
        var webauthnC2KeyList: List<WebauthnCredentialC2Key>? = null
        // Starts with all bits set; bit 10 (0x400) is cleared only when webauthn_c2_key_list is
        // read. A set bit tells the defaults-aware constructor to use the class default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is simply read again, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present-but-null value fails here at once with a JsonDataException naming
                    // both the Kotlin and JSON names, before the rest of the object is read.
                    accountCipherText = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accountCipherText", "account_cipher_text",
                        reader)
                }
                1 -> {
                    accountCode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accountCode", "account_code", reader)
                }
                2 -> {
                    isRecoveryKeyUpdated = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isRecoveryKeyUpdated",
                        "is_recovery_key_updated", reader)
                }
                3 -> {
                    keyIteration = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("keyIteration", "key_iteration", reader)
                }
                4 -> {
                    oldKeyIteration = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldKeyIteration", "old_key_iteration", reader)
                }
                5 -> {
                    oldKeySetList = listOfKeySetDataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldKeySetList", "old_key_set_list", reader)
                }
                6 -> {
                    recoveryCipherText = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text",
                        reader)
                }
                7 -> {
                    recoveryCode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("recoveryCode", "recovery_code", reader)
                }
                8 -> {
                    recoveryKey = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("recoveryKey", "recovery_key", reader)
                }
                9 -> {
                    salt = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("salt", "salt", reader)
                }
                10 -> {
                    // Nullable type is used for this Json field.
                    webauthnC2KeyList = nullableListOfWebauthnCredentialC2KeyAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, so an explicit null reaches the
                    // constructor as null instead of triggering the default.
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        // Missing required fields are reported only after this point, so a missing field surfaces
        // after the whole object has been consumed.
        reader.endObject()
        // Worked case: if the key was present, mask0 is -1 and ~0x400, which equals ~0x400, so the
        // direct constructor is used. If it was absent, mask0 stays -1 and the reflective path
        // runs.
        if (mask0 == 0x400.inv()) {
            return PostC2UserReKeyV1Body(
                accountCipherText = accountCipherText ?:
                throw Util.missingProperty("accountCipherText", "account_cipher_text", reader),
                accountCode = accountCode ?:
                throw Util.missingProperty("accountCode", "account_code", reader),
                isRecoveryKeyUpdated = isRecoveryKeyUpdated ?:
                throw Util.missingProperty("isRecoveryKeyUpdated", "is_recovery_key_updated", reader),
                keyIteration = keyIteration ?:
                throw Util.missingProperty("keyIteration", "key_iteration", reader),
                oldKeyIteration = oldKeyIteration ?:
                throw Util.missingProperty("oldKeyIteration", "old_key_iteration", reader),
                oldKeySetList = oldKeySetList ?:
                throw Util.missingProperty("oldKeySetList", "old_key_set_list", reader),
                recoveryCipherText = recoveryCipherText ?:
                throw Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
                recoveryCode = recoveryCode ?:
                throw Util.missingProperty("recoveryCode", "recovery_code", reader),
                recoveryKey = recoveryKey ?:
                throw Util.missingProperty("recoveryKey", "recovery_key", reader),
                salt = salt ?:
                throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyList = webauthnC2KeyList
            )
        } else {
            // The parameter list is the class's eleven property types followed by the Kotlin
            // defaults mask (Int) and the marker type; it must change whenever the class's
            // constructor does.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostC2UserReKeyV1Body> =
                this.constructorRef ?:
                PostC2UserReKeyV1Body::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    List::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Cached so the reflective lookup runs once per adapter. Two racing threads
                    // may each look it up, and either result is stored.
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter, and mask0 still has bit 10 set, so the
            // class supplies webauthnC2KeyList's default value.
            return localConstructor.newInstance(
                accountCipherText ?: throw Util.missingProperty("accountCipherText",
                "account_cipher_text", reader),
                accountCode ?: throw Util.missingProperty("accountCode",
                "account_code", reader),
                isRecoveryKeyUpdated ?: throw Util.missingProperty("isRecoveryKeyUpdated",
                "is_recovery_key_updated", reader),
                keyIteration ?: throw Util.missingProperty("keyIteration",
                "key_iteration", reader),
                oldKeyIteration ?: throw Util.missingProperty("oldKeyIteration",
                "old_key_iteration", reader),
                oldKeySetList ?: throw Util.missingProperty("oldKeySetList",
                "old_key_set_list", reader),
                recoveryCipherText ?: throw Util.missingProperty("recoveryCipherText",
                "recovery_cipher_text", reader),
                recoveryCode ?: throw Util.missingProperty("recoveryCode",
                "recovery_code", reader),
                recoveryKey ?: throw Util.missingProperty("recoveryKey",
                "recovery_key", reader),
                salt ?: throw Util.missingProperty("salt", "salt", reader),
                webauthnC2KeyList,
                mask0,
                null
            )
        }
    }

    /**
     * Volatile so a constructor stored by one thread is seen by others reading constructorRef.
     */
    @Volatile
    private var constructorRef: Constructor<PostC2UserReKeyV1Body>? = null

    /**
     * Emits every property, including webauthn_c2_key_list when it is null. Any key present in the
     * input but unknown here is not written back.
     */
    override fun toJson(writer: JsonWriter, value_: PostC2UserReKeyV1Body?) {
        // Null bodies are refused rather than written as JSON null; callers needing that must wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value_.accountCipherText)
        writer.name("account_code")
        stringAdapter.toJson(writer, value_.accountCode)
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
        // The key is written unconditionally; whether a null list then appears as null or is
        // dropped depends on the list adapter and the writer's null-serialisation setting.
        writer.name("webauthn_c2_key_list")
        nullableListOfWebauthnCredentialC2KeyAdapter.toJson(writer, value_.webauthnC2KeyList)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 21 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PostC2UserReKeyV1Body").append(')')
    }
}
