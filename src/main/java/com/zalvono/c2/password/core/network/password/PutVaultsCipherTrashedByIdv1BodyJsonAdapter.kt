/*
 * Converts PutVaultsCipherTrashedByIdv1Body to and from a JSON object with the keys
 * cipher_last_modified_at and trashed, passing each value to a Moshi adapter obtained in the
 * constructor. fromJson uses a bit mask to track whether cipher_last_modified_at appeared, and it
 * requires trashed to be present and non-null. It then builds the object through the primary
 * constructor or through the defaults constructor, which it looks up once and caches. toJson
 * writes both keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutVaultsCipherTrashedByIdv1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutVaultsCipherTrashedByIdv1Body>() {
    /**
     * Index 0 is cipher_last_modified_at and index 1 is trashed; selectName returns -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cipher_last_modified_at",
        "trashed"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "trashed")

    @Volatile
    private var constructorRef: Constructor<PutVaultsCipherTrashedByIdv1Body>? = null

    /**
     * 21 prefix characters, 32 for the class name and the closing parenthesis give 54.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PutVaultsCipherTrashedByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutVaultsCipherTrashedByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var trashed: Boolean? = null
        // -1 has all bits set; clearing bit 0 marks cipher_last_modified_at as explicitly given.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // An explicit null clears the bit just as a number does, and since the
                    // declared default is also null, the field ends up null or that number either
                    // way.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for trashed is rejected here, and unexpectedNull names both the
                    // property and the JSON key; a repeated key keeps the last value.
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed", "trashed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"trashed":true} leaves mask0 at -1, so the reflective path runs with mask -1
        // and cipherLastModifiedAt takes its default of null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutVaultsCipherTrashedByIdv1Body(
                cipherLastModifiedAt = cipherLastModifiedAt,
                trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PutVaultsCipherTrashedByIdv1Body> =
                this.constructorRef ?: PutVaultsCipherTrashedByIdv1Body::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // newInstance unboxes trashed into the primitive boolean parameter, and the final null
            // fills the marker slot.
            return localConstructor.newInstance(
                cipherLastModifiedAt,
                trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutVaultsCipherTrashedByIdv1Body?) {
        // Without nullSafe(), a null value is an error rather than a written JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.endObject()
    }
}
