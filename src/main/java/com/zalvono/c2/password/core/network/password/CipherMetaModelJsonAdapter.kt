/*
 * Converts CipherMetaModel to and from a JSON object with five keys, using Moshi: four required
 * strings and an optional Long, cipher_last_modified_at, that defaults to null. fromJson records
 * in the bitmask mask0 whether that defaulted key appeared. It calls the plain constructor when
 * the key appeared, and otherwise a reflected constructor that takes the mask and applies the
 * Kotlin default. The reflected constructor is looked up the first time it is needed and cached in
 * constructorRef. toJson writes all five keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CipherMetaModelJsonAdapter(moshi: Moshi) : JsonAdapter<CipherMetaModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "encryption_key_id", "id", "key", "meta")

    /**
     * The object Long type accepts JSON null, so cipher_last_modified_at may be present with a
     * null value.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "cipherLastModifiedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "encryptionKeyId")

    /**
     * Volatile, so a constructor stored by one thread is visible to others; concurrent first calls
     * may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CipherMetaModel>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("CipherMetaModel").append(')') }

    override fun fromJson(reader: JsonReader): CipherMetaModel {
        var cipherLastModifiedAt: Long? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        var key: String? = null
        var meta: String? = null
        // All bits start set, meaning every defaulted parameter is still unsupplied. Only bit 0 is
        // used, for cipherLastModifiedAt.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The key counts as supplied even when its value is null, so an explicit null
                    // bypasses the default.
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // Clear bit 0: the defaulted parameter was supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                3 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key", reader)
                }
                4 -> {
                    meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                            "meta", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, when the key is present, -1 and 0xfffffffe gives -2, which equals this
        // check, so the direct call runs. When the key is absent, the mask stays -1 and the code
        // falls through to the reflected path.
        if (mask0 == 0xfffffffe.toInt()) {
            return CipherMetaModel(
                    cipherLastModifiedAt = cipherLastModifiedAt,
                    encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                            "encryption_key_id", reader),
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    key = key ?: throw Util.missingProperty("key", "key", reader),
                    meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        }
        // This parameter list mirrors Kotlin's default-arguments constructor: the five fields in
        // order, an Int mask, then the marker type. It must change whenever the data class's
        // fields change.
        val localConstructor: Constructor<CipherMetaModel> = this.constructorRef ?:
                CipherMetaModel::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
        // Passing mask0 with bit 0 set makes the constructor use the default null for
        // cipherLastModifiedAt. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                cipherLastModifiedAt,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                key ?: throw Util.missingProperty("key", "key", reader),
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CipherMetaModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        // A null value is handed to the writer, which either writes it or drops the pair according
        // to its serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
