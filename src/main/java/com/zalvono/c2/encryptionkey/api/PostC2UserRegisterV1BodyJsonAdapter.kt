/*
 * Converts PostC2UserRegisterV1Body to and from a JSON object with snake_case keys, using Moshi.
 * fromJson reads keys in any order into local variables. It rejects an explicit null or an absent
 * key for the eleven required fields, and records in a bitmask which of the three nullable fields
 * appeared. When all three appeared it calls the constructor directly; otherwise it calls Kotlin's
 * defaults constructor through reflection and caches that Constructor in a volatile field. toJson
 * writes all fourteen keys in a fixed order, reusing the same delegate adapters taken once from
 * the Moshi instance.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostC2UserRegisterV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostC2UserRegisterV1Body>() {
    /**
     * Capacity 46 is the exact length of the result: 21 characters of prefix, 24 of the type name
     * and one closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("PostC2UserRegisterV1Body").append(')')
        }

    /**
     * Each name's position here is the index selectName returns, so the numbered when branches in
     * fromJson depend on this order; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "account_aes_key"
    ,       "account_cipher_text"
    ,       "account_private_key"
    ,       "encryption_key_id"
    ,       "key_iteration"
    ,       "pre_shared_key"
    ,       "public_key"
    ,       "recovery_aes_key"
    ,       "recovery_cipher_text"
    ,       "recovery_key"
    ,       "recovery_private_key"
    ,       "reset_code_aes_key"
    ,       "reset_code_key_set"
    ,       "salt"
    )

    /**
     * One String adapter serves every required string field; non-null is enforced in fromJson by
     * the ?: throw after each read, not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accountAesKey")

    /**
     * Same String type as stringAdapter, but fromJson lets values read through it stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "encryptionKeyId")

    /**
     * javaObjectType requests the boxed Long so that a JSON null can be held.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "keyIteration")

    private val nullableC2UserPreSharedKeyWithKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithKeyId?> = moshi.adapter(C2UserPreSharedKeyWithKeyId::class.java,
            emptySet(), "preSharedKey")

    private val resetCodeKeySetWithoutIdAdapter: JsonAdapter<ResetCodeKeySetWithoutId> =
            moshi.adapter(ResetCodeKeySetWithoutId::class.java, emptySet(),
                    "resetCodeKeySet")

    @Volatile
    private var constructorRef: Constructor<PostC2UserRegisterV1Body>? = null

    override fun fromJson(reader: JsonReader): PostC2UserRegisterV1Body {
        // After the loop a null here means the key was absent or, for the three nullable fields,
        // present as null; mask0 tells those two cases apart for the nullable ones.
        var accountAesKey: String? = null
        var accountCipherText: String? = null
        var accountPrivateKey: String? = null
        var encryptionKeyId: String? = null
        var keyIteration: Long? = null
        var preSharedKey: C2UserPreSharedKeyWithKeyId? = null
        var publicKey: String? = null
        var recoveryAesKey: String? = null
        var recoveryCipherText: String? = null
        var recoveryKey: String? = null
        var recoveryPrivateKey: String? = null
        var resetCodeAesKey: String? = null
        var resetCodeKeySet: ResetCodeKeySetWithoutId? = null
        var salt: String? = null
        // -1 has every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Bits 3, 4 and 5 match the constructor positions of encryptionKeyId,
        // keyIteration and preSharedKey and are cleared as those keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra keys do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull;
                    // missingProperty is raised only after the loop, for keys that never appeared.
                    accountAesKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountAesKey", "account_aes_key", reader)
                }
                1 -> {
                    accountCipherText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountCipherText", "account_cipher_text",
                                    reader)
                }
                2 -> {
                    accountPrivateKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountPrivateKey", "account_private_key",
                                    reader)
                }
                3 -> {
                    encryptionKeyId = nullableStringAdapter.fromJson(reader)
                    // 0xfffffff7 clears bit 3 only, even when the value read is null, so an
                    // explicit null is passed on as null rather than replaced by the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    keyIteration = nullableLongAdapter.fromJson(reader)
                    // 0xffffffef clears bit 4, for keyIteration.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    preSharedKey = nullableC2UserPreSharedKeyWithKeyIdAdapter.fromJson(reader)
                    // 0xffffffdf clears bit 5, for preSharedKey.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    publicKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("publicKey", "public_key", reader)
                }
                7 -> {
                    recoveryAesKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryAesKey", "recovery_aes_key",
                                    reader)
                }
                8 -> {
                    recoveryCipherText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text",
                                    reader)
                }
                9 -> {
                    recoveryKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryKey", "recovery_key", reader)
                }
                10 -> {
                    recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key",
                                    reader)
                }
                11 -> {
                    resetCodeAesKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("resetCodeAesKey", "reset_code_aes_key",
                                    reader)
                }
                12 -> {
                    // The nested object is parsed by its own adapter; a null is rejected as for
                    // the required strings.
                    resetCodeKeySet = resetCodeKeySetWithoutIdAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("resetCodeKeySet", "reset_code_key_set",
                                    reader)
                }
                13 -> {
                    salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt",
                            "salt", reader)
                }
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for any enclosing
        // parse.
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared (8 + 16 + 32 = 56 removed), reached only
        // when all three nullable keys appeared. Example: without key_iteration, mask0 ends as
        // 0xffffffd7, so the reflective branch runs with bit 4 set and keyIteration takes its
        // default.
        if (mask0 == 0xffffffc7.toInt()) {
            // All parameters with default values were present in the JSON
            return PostC2UserRegisterV1Body(
                    accountAesKey = accountAesKey ?: throw
                            Util.missingProperty("accountAesKey", "account_aes_key", reader),
                    accountCipherText = accountCipherText ?: throw
                            Util.missingProperty("accountCipherText", "account_cipher_text",
                                    reader),
                    accountPrivateKey = accountPrivateKey ?: throw
                            Util.missingProperty("accountPrivateKey", "account_private_key",
                                    reader),
                    encryptionKeyId = encryptionKeyId,
                    keyIteration = keyIteration,
                    preSharedKey = preSharedKey,
                    publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                            reader),
                    recoveryAesKey = recoveryAesKey ?: throw
                            Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader),
                    recoveryCipherText = recoveryCipherText ?: throw
                            Util.missingProperty("recoveryCipherText", "recovery_cipher_text",
                                    reader),
                    recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey",
                            "recovery_key", reader),
                    recoveryPrivateKey = recoveryPrivateKey ?: throw
                            Util.missingProperty("recoveryPrivateKey", "recovery_private_key",
                                    reader),
                    resetCodeAesKey = resetCodeAesKey ?: throw
                            Util.missingProperty("resetCodeAesKey", "reset_code_aes_key",
                                    reader),
                    resetCodeKeySet = resetCodeKeySet ?: throw
                            Util.missingProperty("resetCodeKeySet", "reset_code_key_set", reader),
                    salt = salt ?: throw Util.missingProperty("salt", "salt", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PostC2UserRegisterV1Body>? =
                    this.constructorRef ?: PostC2UserRegisterV1Body::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Long::class.javaObjectType,
                            C2UserPreSharedKeyWithKeyId::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java,
                            ResetCodeKeySetWithoutId::class.java, String::class.java, Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        // Stores the constructor so the next parse that needs defaults uses the
                        // cached value instead of reflecting again.
                        this.constructorRef = it
                    }
            // Arguments must follow the parameter types given to getDeclaredConstructor above,
            // with mask0 in the Integer.TYPE slot; a missing required field throws while the
            // arguments are evaluated, before newInstance runs.
            val localInstance = localConstructor!!.newInstance(
                    accountAesKey ?: throw Util.missingProperty("accountAesKey",
                            "account_aes_key", reader), accountCipherText ?: throw
                            Util.missingProperty("accountCipherText", "account_cipher_text",
                                    reader), accountPrivateKey ?: throw
                            Util.missingProperty("accountPrivateKey", "account_private_key",
                                    reader),
                    encryptionKeyId, keyIteration, preSharedKey, publicKey ?: throw
                            Util.missingProperty("publicKey", "public_key", reader),
                    recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
                            "recovery_aes_key", reader), recoveryCipherText ?: throw
                            Util.missingProperty("recoveryCipherText", "recovery_cipher_text",
                                    reader), recoveryKey ?: throw Util.missingProperty("recoveryKey",
                            "recovery_key", reader), recoveryPrivateKey ?: throw
                            Util.missingProperty("recoveryPrivateKey", "recovery_private_key",
                                    reader), resetCodeAesKey ?: throw
                            Util.missingProperty("resetCodeAesKey", "reset_code_aes_key", reader),
                    resetCodeKeySet ?: throw
                            Util.missingProperty("resetCodeKeySet", "reset_code_key_set", reader),
                    salt ?: throw Util.missingProperty("salt", "salt", reader),
                    mask0,
                    // Marker argument of the synthetic constructor
                    null
            )
            return localInstance
        }
    }

    /**
     * Throws rather than writing null; wrapping the adapter with nullSafe handles null before this
     * method is reached.
     */
    public override fun toJson(writer: JsonWriter, value_: PostC2UserRegisterV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written every time, in the same order as the options list;
        // nullable fields reach their adapters as null, and whether that null is emitted depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("account_aes_key")
        stringAdapter.toJson(writer, value_.accountAesKey)
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value_.accountCipherText)
        writer.name("account_private_key")
        stringAdapter.toJson(writer, value_.accountPrivateKey)
        writer.name("encryption_key_id")
        nullableStringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("key_iteration")
        nullableLongAdapter.toJson(writer, value_.keyIteration)
        writer.name("pre_shared_key")
        nullableC2UserPreSharedKeyWithKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("recovery_aes_key")
        stringAdapter.toJson(writer, value_.recoveryAesKey)
        writer.name("recovery_cipher_text")
        stringAdapter.toJson(writer, value_.recoveryCipherText)
        writer.name("recovery_key")
        stringAdapter.toJson(writer, value_.recoveryKey)
        writer.name("recovery_private_key")
        stringAdapter.toJson(writer, value_.recoveryPrivateKey)
        writer.name("reset_code_aes_key")
        stringAdapter.toJson(writer, value_.resetCodeAesKey)
        writer.name("reset_code_key_set")
        resetCodeKeySetWithoutIdAdapter.toJson(writer, value_.resetCodeKeySet)
        writer.name("salt")
        stringAdapter.toJson(writer, value_.salt)
        writer.endObject()
    }
}
