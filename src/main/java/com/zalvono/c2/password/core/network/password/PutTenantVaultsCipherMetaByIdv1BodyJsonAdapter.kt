/*
 * Converts PutTenantVaultsCipherMetaByIdv1Body to and from a JSON object with the keys
 * cipher_last_modified_at and meta. fromJson reads both into locals and notes in mask0 whether
 * cipher_last_modified_at appeared. It then builds the body directly, or through a reflective
 * defaults constructor cached in constructorRef. toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantVaultsCipherMetaByIdv1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantVaultsCipherMetaByIdv1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "meta")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "cipherLastModifiedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "meta")

    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsCipherMetaByIdv1Body>? = null

    /**
     * 57 is the exact length: 21 characters of prefix, 35 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsCipherMetaByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantVaultsCipherMetaByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var mask0 = -1
        var meta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // Only one parameter has a default, so bit 0 is cleared by assignment; a JSON
                    // null still counts as present.
                    mask0 = 0xfffffffe.toInt()
                }
                // meta is required: a JSON null fails here, and an absent key fails below with
                // missingProperty.
                1 -> meta = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was absent, the mask stays -1 and the reflective branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutTenantVaultsCipherMetaByIdv1Body(
                cipherLastModifiedAt = cipherLastModifiedAt,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PutTenantVaultsCipherMetaByIdv1Body> =
                constructorRef ?:
                        PutTenantVaultsCipherMetaByIdv1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // Bit 0 is still set, so the synthetic constructor uses the declared default, null,
            // and an absent cipher_last_modified_at ends up the same as an explicit null. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                cipherLastModifiedAt,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                null
            )
        }
    }

    /**
     * A null body throws; callers writing nullable values must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantVaultsCipherMetaByIdv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
