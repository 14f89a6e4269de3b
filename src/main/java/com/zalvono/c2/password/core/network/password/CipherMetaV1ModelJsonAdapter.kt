/*
 * Converts CipherMetaV1Model to and from a JSON object with Moshi. fromJson reads keys in any
 * order and matches each through options to a slot index. It fails as soon as a required string is
 * null, or at the end if one is missing. A bit mask records whether the one optional key was seen:
 * if it was, the primary constructor is called directly; if not, a reflected default-argument
 * constructor, cached in constructorRef, supplies the default. toJson always writes the four keys
 * in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CipherMetaV1ModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherMetaV1Model>() {
    /**
     * The position of each name here is the index selectName returns, so reordering this list
     * without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "encryption_key_id", "id", "meta")

    /**
     * The boxed Long type lets a JSON null come back as a null value instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

    /**
     * One adapter serves all three required string fields; each caller turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "encryptionKeyId")

    /**
     * The constructor is looked up only when a parse lacks the timestamp key; racing threads may
     * each look it up, but they all store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CipherMetaV1Model>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CipherMetaV1Model").append(')') }

    override fun fromJson(reader: JsonReader): CipherMetaV1Model {
        var cipherLastModifiedAt: Long? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        var meta: String? = null
        // Every bit starts set, meaning "use the default"; only bit 0 is used, for
        // cipherLastModifiedAt.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // cipherLastModifiedAt
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null and
                    // an absent key take different constructor paths.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // encryptionKeyId
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                }
                2 -> {
                    // id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    // meta
                    meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with any nested value; a repeated known
                    // key simply overwrites the earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","encryption_key_id":"k","meta":"m"} leaves mask0 at -1, so the else
        // branch runs; adding "cipher_last_modified_at":5 makes it 0xfffffffe, and the direct call
        // is used.
        if (mask0 == 0xfffffffe.toInt()) {
            return CipherMetaV1Model(
                cipherLastModifiedAt = cipherLastModifiedAt,
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The signature is the Kotlin default-argument constructor: the four properties, then
            // the Int mask, then the marker.
            val constructorToUse =
                    localConstructorRef
            ?: 
                CipherMetaV1Model::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
            // With bit 0 still set in mask0, the constructor ignores the null passed for
            // cipherLastModifiedAt and applies its default.
            val instance = constructorToUse.newInstance(
                cipherLastModifiedAt,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                /* DefaultConstructorMarker */ null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: CipherMetaV1Model?) {
        if (value_ == null) {
            // A null model is rejected here; wrapping the adapter with nullSafe writes a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always named, but whether a null timestamp actually appears depends on the
        // writer's serializeNulls setting.
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
