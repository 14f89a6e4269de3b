/*
 * Converts PostSynoRegisterV1Body to and from a JSON object with snake_case keys using Moshi.
 * fromJson matches each key against options and reads its value through one of four delegate
 * adapters into a local variable. It then builds the body in one of two ways: by calling the
 * constructor directly when all three optional keys appeared, or otherwise through the Kotlin
 * default-argument constructor, which it looks up by reflection and caches in constructorRef.
 * Required fields reject an explicit null as soon as it is read, and raise a missing-property
 * error if still absent at the end. toJson writes all thirteen keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PostSynoRegisterV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostSynoRegisterV1Body>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches of fromJson; reordering names without renumbering those branches would
     * route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
            "account_cipher_text", "account_private_key", "activation_code",
            "internal_change_iteration_from", "key_iteration", "pre_shared_key", "public_key",
            "recovery_aes_key", "recovery_cipher_text", "recovery_key", "recovery_private_key",
            "salt")

    /**
     * One String adapter serves all ten string fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountAesKey")

    private val activationCodeWithoutEncryptionKeyIdAdapter:
            JsonAdapter<ActivationCodeWithoutEncryptionKeyId> =
        moshi.adapter(ActivationCodeWithoutEncryptionKeyId::class.java, emptySet(),
            "activationCode")

    /**
     * Uses the boxed java.lang.Long type so a JSON null can be read and written; both
     * internal_change_iteration_from and key_iteration go through it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "internalChangeIterationFrom")

    private val nullableC2UserPreSharedKeyWithoutKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithoutKeyId?> =
        moshi.adapter(C2UserPreSharedKeyWithoutKeyId::class.java, emptySet(), "preSharedKey")

    /**
     * Holds the default-argument constructor after its first reflective lookup in fromJson. It is
     * volatile so a value stored by one thread is seen by others; threads that still see null
     * simply repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostSynoRegisterV1Body>? = null

    /**
     * The 44 only sizes the builder's first buffer; the result is always
     * GeneratedJsonAdapter(PostSynoRegisterV1Body).
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PostSynoRegisterV1Body").append(')')
    }

    /**
     * Reads one JSON object. Each field starts as null and is set when its key appears, so a
     * repeated key keeps its last value.
     */
    public override fun fromJson(reader: JsonReader): PostSynoRegisterV1Body {
        var accountAesKey: String? = null
        var accountCipherText: String? = null
        var accountPrivateKey: String? = null
        var activationCode: ActivationCodeWithoutEncryptionKeyId? = null
        var internalChangeIterationFrom: Long? = null
        var keyIteration: Long? = null
        var preSharedKey: C2UserPreSharedKeyWithoutKeyId? = null
        var publicKey: String? = null
        var recoveryAesKey: String? = null
        var recoveryCipherText: String? = null
        var recoveryKey: String? = null
        var recoveryPrivateKey: String? = null
        var salt: String? = null
        // Bit i of mask stands for constructor parameter i. Starting at -1 sets every bit, meaning
        // "use the default", and only parameters 4, 5 and 6 ever clear their bit when their key is
        // read.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required string fails here at once with a
                    // JsonDataException naming both the Kotlin property and the JSON key, instead
                    // of waiting for the missing-property check after the object ends.
                    accountAesKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountAesKey", "account_aes_key", reader)
                }
                1 -> {
                    accountCipherText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountCipherText", "account_cipher_text", reader)
                }
                2 -> {
                    accountPrivateKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
                }
                3 -> {
                    activationCode = activationCodeWithoutEncryptionKeyIdAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("activationCode", "activation_code", reader)
                }
                4 -> {
                    // No null check here: an explicit JSON null is stored and its bit is still
                    // cleared, so null is passed to the constructor rather than the class's
                    // default for this parameter.
                    internalChangeIterationFrom = nullableLongAdapter.fromJson(reader)
                    // 0x10 is 1 shl 4, the bit for parameter index 4.
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    keyIteration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    // Clearing 0x40, which is 1 shl 6, marks the pre-shared key as supplied even
                    // when its JSON value was null.
                    preSharedKey = nullableC2UserPreSharedKeyWithoutKeyIdAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    publicKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("publicKey", "public_key", reader)
                }
                8 -> {
                    recoveryAesKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryAesKey", "recovery_aes_key", reader)
                }
                9 -> {
                    recoveryCipherText = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
                }
                10 -> {
                    recoveryKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryKey", "recovery_key", reader)
                }
                11 -> {
                    recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
                }
                12 -> {
                    salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt",
                        "salt", reader)
                }
            }
        }
        reader.endObject()
        // 0xffffff8f is -1 with bits 0x10, 0x20 and 0x40 cleared, which holds only when all three
        // optional keys were read. Every argument is then known, and the ordinary constructor can
        // run without reflection. For example, omitting key_iteration leaves mask at 0xffffffaf,
        // which falls through to the reflective path.
        if (mask == 0xffffff8f.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PostSynoRegisterV1Body(
                accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
                    "account_aes_key", reader),
                accountCipherText = accountCipherText ?: throw
                        Util.missingProperty("accountCipherText", "account_cipher_text", reader),
                accountPrivateKey = accountPrivateKey ?: throw
                        Util.missingProperty("accountPrivateKey", "account_private_key", reader),
                activationCode = activationCode ?: throw Util.missingProperty("activationCode",
                    "activation_code", reader),
                internalChangeIterationFrom = internalChangeIterationFrom,
                keyIteration = keyIteration,
                preSharedKey = preSharedKey,
                publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                    reader),
                recoveryAesKey = recoveryAesKey ?: throw
                        Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader),
                recoveryCipherText = recoveryCipherText ?: throw
                        Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
                recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey",
                    "recovery_key", reader),
                recoveryPrivateKey = recoveryPrivateKey ?: throw
                        Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader),
                salt = salt ?: throw Util.missingProperty("salt", "salt", reader)
            )
        }
        // Kotlin compiles default arguments into a synthetic constructor that takes the thirteen
        // fields plus an Int mask and a DefaultConstructorMarker. Each set bit in the mask makes
        // it substitute the declared default for that parameter.
        val localConstructor: Constructor<PostSynoRegisterV1Body> =
                this.constructorRef ?: PostSynoRegisterV1Body::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ActivationCodeWithoutEncryptionKeyId::class.java,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                C2UserPreSharedKeyWithoutKeyId::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stored after the first lookup, so later calls that omit an optional key skip
            // getDeclaredConstructor.
            this.constructorRef = it
        }
        // Required fields are checked again here, so an absent one raises missingProperty before
        // the constructor runs; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            accountAesKey ?: throw Util.missingProperty("accountAesKey", "account_aes_key", reader),
            accountCipherText ?: throw
                    Util.missingProperty("accountCipherText", "account_cipher_text", reader),
            accountPrivateKey ?: throw
                    Util.missingProperty("accountPrivateKey", "account_private_key", reader),
            activationCode ?: throw Util.missingProperty("activationCode", "activation_code",
                    reader),
            internalChangeIterationFrom,
            keyIteration,
            preSharedKey,
            publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
            recoveryAesKey ?: throw
                    Util.missingProperty("recoveryAesKey", "recovery_aes_key", reader),
            recoveryCipherText ?: throw
                    Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
            recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key", reader),
            recoveryPrivateKey ?: throw
                    Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader),
            salt ?: throw Util.missingProperty("salt", "salt", reader),
            mask,
            null
        )
    }

    /**
     * Writes every key of the body, nullable ones included, in the same order as options.
     */
    public override fun toJson(writer: JsonWriter, value_: PostSynoRegisterV1Body?) {
        if (value_ == null) {
            // A null body is rejected rather than written as JSON null; wrapping this adapter with
            // nullSafe() handles that case before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_aes_key")
        stringAdapter.toJson(writer, value_.accountAesKey)
        writer.name("account_cipher_text")
        stringAdapter.toJson(writer, value_.accountCipherText)
        writer.name("account_private_key")
        stringAdapter.toJson(writer, value_.accountPrivateKey)
        writer.name("activation_code")
        activationCodeWithoutEncryptionKeyIdAdapter.toJson(writer, value_.activationCode)
        writer.name("internal_change_iteration_from")
        // How a null value appears depends on the writer: Moshi's JsonWriter drops both the name
        // and the value when serializeNulls is off, and writes null when it is on.
        nullableLongAdapter.toJson(writer, value_.internalChangeIterationFrom)
        writer.name("key_iteration")
        nullableLongAdapter.toJson(writer, value_.keyIteration)
        writer.name("pre_shared_key")
        nullableC2UserPreSharedKeyWithoutKeyIdAdapter.toJson(writer, value_.preSharedKey)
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
        writer.name("salt")
        stringAdapter.toJson(writer, value_.salt)
        writer.endObject()
    }
}
