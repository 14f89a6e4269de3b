/*
 * Converts ActivationCodeWithoutEncryptionKeyId to and from a JSON object with Moshi, mapping
 * snake_case keys to the four constructor properties. fromJson reads keys in any order into locals
 * and skips unknown keys. A bit mask records whether the optional pre_shared_key was seen, while
 * the three string keys must be present and non-null. After the object closes, the mask picks
 * either a direct constructor call or a cached reflective call to the default-arguments
 * constructor, and toJson writes all four keys in fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivationCodeWithoutEncryptionKeyIdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationCodeWithoutEncryptionKeyId>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * pre_shared_key through 3 for top_level_aes_key, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pre_shared_key",
            "private_key", "public_key", "top_level_aes_key")

    private val nullableC2UserPreSharedKeyWithoutKeyIdAdapter:
            JsonAdapter<C2UserPreSharedKeyWithoutKeyId?> =
        moshi.adapter(C2UserPreSharedKeyWithoutKeyId::class.java, emptySet(), "preSharedKey")

    /**
     * Shared by all three required string fields; a null it returns for a JSON null is turned into
     * an error at each call site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "privateKey")

    /**
     * Filled lazily on the first read that takes the reflective path; concurrent first reads may
     * each look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ActivationCodeWithoutEncryptionKeyId>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ActivationCodeWithoutEncryptionKeyId)"

    override
            fun fromJson(reader: JsonReader): ActivationCodeWithoutEncryptionKeyId {
        var preSharedKey: C2UserPreSharedKeyWithoutKeyId? = null
        var privateKey: String? = null
        var publicKey: String? = null
        var topLevelAesKey: String? = null
        // All bits start set, and bit 0 is cleared when pre_shared_key appears, even as JSON null.
        // A set bit asks the synthetic constructor to use that parameter's default, and a repeated
        // key overwrites the earlier value.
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
                    preSharedKey = nullableC2UserPreSharedKeyWithoutKeyIdAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    // A JSON null fails here at once with a JsonDataException naming property and
                    // key, while an absent key fails only after the object ends.
                    privateKey = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("privateKey", "private_key", reader)
                }
                2 -> {
                    publicKey = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publicKey", "public_key", reader)
                }
                3 -> {
                    topLevelAesKey = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key",
                                    reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning pre_shared_key was present, so the
        // constructor is called directly; if that key is absent the mask stays -1 and the else
        // branch runs.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ActivationCodeWithoutEncryptionKeyId(
                    preSharedKey = preSharedKey,
                    privateKey = privateKey ?: throw Util.missingProperty("privateKey",
                        "private_key", reader),
                    publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key",
                        reader),
                    topLevelAesKey = topLevelAesKey ?:
                            throw Util.missingProperty("topLevelAesKey", "top_level_aes_key",
                                    reader)
            )
        } else {
            // Synthetic constructor that Kotlin generates for default arguments: the four
            // properties, the int mask naming parameters to default, and a trailing marker passed
            // as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ActivationCodeWithoutEncryptionKeyId> =
                    this.constructorRef ?: ActivationCodeWithoutEncryptionKeyId::class.java.getDeclaredConstructor(
                    C2UserPreSharedKeyWithoutKeyId::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    preSharedKey,
                    privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
                    publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
                    topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
                            "top_level_aes_key", reader),
                    mask,
                    null
            )
        }
    }

    override
            fun toJson(writer: JsonWriter, value_: ActivationCodeWithoutEncryptionKeyId?) {
        // Null is rejected rather than written; wrapping the adapter with nullSafe() lets it emit
        // JSON null.
        @Suppress("NAME_SHADOWING") val value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pre_shared_key")
        nullableC2UserPreSharedKeyWithoutKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("private_key")
        stringAdapter.toJson(writer, value_.privateKey)
        writer.name("public_key")
        stringAdapter.toJson(writer, value_.publicKey)
        writer.name("top_level_aes_key")
        stringAdapter.toJson(writer, value_.topLevelAesKey)
        writer.endObject()
    }
}
