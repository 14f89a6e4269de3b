/*
 * Converts PutVaultsCipherTagIDsByIdv1Body to and from a JSON object with the keys
 * cipher_last_modified_at and tag_ids. The constructor obtains one Moshi adapter per field, and
 * fromJson and toJson hand each value to those adapters. fromJson uses a bit mask to record
 * whether the field with a default was present. It then either calls the constructor directly or,
 * through a cached reflective constructor, lets the class supply that default.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutVaultsCipherTagIDsByIdv1BodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PutVaultsCipherTagIDsByIdv1Body>() {
    /**
     * The key order fixes the indexes that selectName returns: 0 for cipher_last_modified_at, 1
     * for tag_ids, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cipher_last_modified_at",
            "tag_ids")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "cipherLastModifiedAt")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tagIds")

    @Volatile
    private var constructorRef: Constructor<PutVaultsCipherTagIDsByIdv1Body>? = null

    /**
     * Capacity 53 is the exact length: 21 characters of prefix, 31 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PutVaultsCipherTagIDsByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutVaultsCipherTagIDsByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var tagIds: List<String>? = null
        // Starts with every bit set. Bit 0 is cleared once cipher_last_modified_at is read, and a
        // bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still clears bit 0, so null is passed
                    // instead of the default; a repeated key overwrites the earlier value.
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for tag_ids fails here at once, while an absent tag_ids key
                    // fails only after the object is read, with missingProperty.
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
                            "tag_ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"cipher_last_modified_at":5,"tag_ids":["a"]} leaves mask0 at 0xfffffffe and
        // takes this branch; {"tag_ids":["a"]} leaves it at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutVaultsCipherTagIDsByIdv1Body(
                    cipherLastModifiedAt = cipherLastModifiedAt,
                    tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PutVaultsCipherTagIDsByIdv1Body> =
                this.constructorRef ?: PutVaultsCipherTagIDsByIdv1Body::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the looked-up parameter order: the two fields, then the mask, then
            // null for the marker slot.
            return localConstructor.newInstance(
                    cipherLastModifiedAt,
                    tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutVaultsCipherTagIDsByIdv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.endObject()
    }
}
