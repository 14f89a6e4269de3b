/*
 * Converts SharedKeySetResp objects to and from JSON objects that use the five snake_case keys in
 * options. fromJson accepts keys in any order, skips unknown ones and keeps the last value of a
 * repeated key. It builds the object only after endObject, so a missing required key is reported
 * once the whole object has been read. When pre_shared_key is absent, the object comes from a
 * defaults constructor that is looked up by reflection and cached in constructorRef.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SharedKeySetRespJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<com.zalvono.c2.encryptionkey.api.SharedKeySetResp>() {
    /**
     * selectName returns a key's position in this list (0 to 4), so the when branches in fromJson
     * must keep this exact order; any other key gives -1.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of(
            "encryption_key_id", "host_account_id", "pre_shared_key", "shared_key_set_list",
            "top_level_aes_key")
    /**
     * One String adapter serves encryption_key_id, host_account_id and top_level_aes_key; whenever
     * it yields null, fromJson raises unexpectedNull.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "encryptionKeyId")
    /**
     * Nullable adapter: an explicit JSON null for pre_shared_key is stored as null and still
     * counts as provided, so the default is not used.
     */
    private val nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter: com.squareup.moshi.JsonAdapter<com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> = moshi.adapter(com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, kotlin.collections.emptySet(), "preSharedKey")
    private val listOfSharedKeySetAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.zalvono.c2.encryptionkey.api.SharedKeySet>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(kotlin.collections.List::class.java, com.zalvono.c2.encryptionkey.api.SharedKeySet::class.java), kotlin.collections.emptySet(), "sharedKeySetList")

    @Volatile
    private var constructorRef: Constructor<com.zalvono.c2.encryptionkey.api.SharedKeySetResp>? = null

    /**
     * Capacity 38 is the exact result length: 21 prefix characters, 16 for the class name and one
     * parenthesis.
     */
    override fun toString(): kotlin.String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SharedKeySetResp").append(')')
    }

    @kotlin.Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.zalvono.c2.encryptionkey.api.SharedKeySetResp {
        var encryptionKeyId: kotlin.String? = null
        var hostAccountId: kotlin.String? = null
        var preSharedKey: com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
        var sharedKeySetList: kotlin.collections.List<com.zalvono.c2.encryptionkey.api.SharedKeySet>? = null
        var topLevelAesKey: kotlin.String? = null
        // Every bit starts set, meaning every defaulted parameter still takes its default; bit 2
        // stands for preSharedKey, the third constructor parameter.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here at once, while an absent key fails
                // only after the loop.
                0 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                1 -> hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAccountId", "host_account_id", reader)
                2 -> {
                    preSharedKey = nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.fromJson(reader)
                    // Mark the defaulted parameter as provided.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)
                4 -> topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLevelAesKey", "top_level_aes_key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: with pre_shared_key present, -1 and 0xfffffffb gives 0xfffffffb (-5), which
        // matches, so the public constructor runs; if the key is absent, mask stays -1.
        if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are provided.
            return SharedKeySetResp(
                    encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                    hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader),
                    preSharedKey = preSharedKey,
                    sharedKeySetList = sharedKeySetList
                            ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
                    topLevelAesKey = topLevelAesKey
                            ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader)
            )
        }
        // Kotlin's defaults constructor takes the five values, the mask and a marker; because bit
        // 2 of -1 is set, it ignores the null passed for preSharedKey and uses the declared
        // default.
        return (this.constructorRef ?: com.zalvono.c2.encryptionkey.api.SharedKeySetResp::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java,
                    kotlin.collections.List::class.java,
                    kotlin.String::class.java,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it })
        .newInstance(
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id", reader),
                preSharedKey,
                sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
                topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key", reader),
                mask,
                /* DefaultConstructorMarker */ null
        )
    }

    /**
     * Writes all five names in a fixed order whatever order they were read in; a null preSharedKey
     * is handed to its nullable adapter rather than skipped here.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: com.zalvono.c2.encryptionkey.api.SharedKeySetResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("host_account_id")
        stringAdapter.toJson(writer, value_.hostAccountId)
        writer.name("pre_shared_key")
        nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.toJson(writer, value_.preSharedKey)
        writer.name("shared_key_set_list")
        listOfSharedKeySetAdapter.toJson(writer, value_.sharedKeySetList)
        writer.name("top_level_aes_key")
        stringAdapter.toJson(writer, value_.topLevelAesKey)
        writer.endObject()
    }
}
