/*
 * Converts PutVaultsCipherMetaByIdv1Body to and from JSON, matching keys against a fixed options
 * table and passing each value to an adapter taken from the Moshi instance. fromJson skips unknown
 * keys, fails on a missing or null meta, and tracks in a bit mask whether cipher_last_modified_at
 * appeared. With that key present the object is built directly; otherwise a cached reflective
 * constructor applies the declared default. toJson always writes both keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutVaultsCipherMetaByIdv1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutVaultsCipherMetaByIdv1Body>() {
    /**
     * Order matters: selectName returns 0 for cipher_last_modified_at and 1 for meta, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at", "meta")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "meta")
    /**
     * Looked up on first need and then reused; volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PutVaultsCipherMetaByIdv1Body>? = null

    override fun fromJson(reader: JsonReader): PutVaultsCipherMetaByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var meta: String? = null
        // Every bit starts set, meaning the parameter is missing; clearing bit 0 marks
        // cipher_last_modified_at as present, so -1 becomes -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                    "meta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            PutVaultsCipherMetaByIdv1Body(
                cipherLastModifiedAt = cipherLastModifiedAt,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
            )
        } else {
            val localConstructor: Constructor<PutVaultsCipherMetaByIdv1Body> =
                this.constructorRef ?: PutVaultsCipherMetaByIdv1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each still-set mask bit makes the constructor use that parameter's default, and the
            // final null fills the marker slot.
            localConstructor.newInstance(
                cipherLastModifiedAt,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutVaultsCipherMetaByIdv1Body?) {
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

    override fun toString(): String = "GeneratedJsonAdapter(PutVaultsCipherMetaByIdv1Body)"
}
