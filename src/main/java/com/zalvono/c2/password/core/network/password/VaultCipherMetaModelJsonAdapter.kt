/*
 * Converts VaultCipherMetaModel to and from a JSON object with the keys cipher_last_modified_at,
 * id and meta, using Moshi. Reading matches each key against a prebuilt options table and hands
 * values to a nullable Long adapter or a String adapter, while a bitmask records whether the
 * timestamp was present. If the timestamp was present, the primary constructor is called directly.
 * Otherwise a cached reflective constructor receives the mask so the class's default for that
 * property applies. Writing emits all three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaultCipherMetaModelJsonAdapter(moshi: Moshi) : JsonAdapter<VaultCipherMetaModel>() {
    /**
     * The position in this list is what selectName returns (0 for cipher_last_modified_at, 1 for
     * id, 2 for meta), so reordering the names changes which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "id", "meta")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * The constructor is cached after the first lookup, and Volatile makes the stored reference
     * visible to other threads; a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VaultCipherMetaModel>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("VaultCipherMetaModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VaultCipherMetaModel {
        var cipherLastModifiedAt: Long? = null
        var id: String? = null
        var meta: String? = null
        // All bits start set, and bit 0 is cleared only when cipher_last_modified_at appears, so
        // -1 means it was absent and -2 means it was read, even as null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // Clear bit 0: cipherLastModifiedAt was given explicitly
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // An explicit null for id throws here, while an absent id is caught after the loop
                // by missingProperty.
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                2 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                        "meta", reader)

            }
        }
        reader.endObject()
        // The mask equals -2 only when bit 0 was cleared, which means every property with a
        // default was read, so no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            return VaultCipherMetaModel(
                    cipherLastModifiedAt = cipherLastModifiedAt,
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            // The synthetic constructor takes the three values, the mask and a marker; bit 0 still
            // set tells it to use the declared default for cipherLastModifiedAt instead of the
            // null passed in.
            val localConstructorRef = constructorRef ?:
                    VaultCipherMetaModel::class.java.getDeclaredConstructor(
                            Long::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it }
            return localConstructorRef.newInstance(
                    cipherLastModifiedAt,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    meta ?: throw Util.missingProperty("meta", "meta", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VaultCipherMetaModel?) {
        if (value_ == null) {
            // A null top-level value is rejected here; wrapping the adapter with nullSafe handles
            // it instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
