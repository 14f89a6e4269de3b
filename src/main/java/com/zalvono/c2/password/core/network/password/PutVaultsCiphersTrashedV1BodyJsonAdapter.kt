/*
 * Converts PutVaultsCiphersTrashedV1Body to and from a JSON object with the keys
 * cipher_last_modified_at_list, ids and trashed. The constructor obtains one Moshi adapter per
 * field, and both directions delegate each value to those adapters. fromJson reads the keys in any
 * order, skips unknown ones and fails if ids or trashed is null or missing. A bit mask records
 * whether the defaulted list appeared, which decides between the direct constructor and a
 * reflectively found defaults constructor cached in constructorRef. toJson always writes the three
 * keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PutVaultsCiphersTrashedV1BodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PutVaultsCiphersTrashedV1Body>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "cipher_last_modified_at_list",
            "ids",
            "trashed")

    /**
     * The element type is the boxed Long because a List cannot hold primitive longs.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "cipherLastModifiedAtList")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "trashed")

    @Volatile
    private var constructorRef: Constructor<PutVaultsCiphersTrashedV1Body>? = null

    /**
     * 21 for the prefix, 29 for the class name and 1 for the parenthesis make 51.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PutVaultsCiphersTrashedV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutVaultsCiphersTrashedV1Body {
        var cipherLastModifiedAtList: List<Long>? = null
        var ids: List<String>? = null
        var trashed: Boolean? = null
        // Only bit 0 is used, for cipher_last_modified_at_list, the one parameter with a default;
        // ids and trashed are tracked through their nullable locals instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept as null and still clears bit 0, so the default
                    // is skipped.
                    cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for ids throws at once; a missing ids key is caught only after
                    // endObject.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
                            reader)
                }
                2 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
                            "trashed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"ids":["x"],"trashed":false} keeps mask0 at -1, so the reflective branch runs
        // and cipherLastModifiedAtList takes its default of null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutVaultsCiphersTrashedV1Body(
                    cipherLastModifiedAtList = cipherLastModifiedAtList,
                    ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
                    trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PutVaultsCiphersTrashedV1Body> =
                this.constructorRef ?: PutVaultsCiphersTrashedV1Body::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The order of arguments mirrors the parameter types looked up above, with null for
            // the marker slot.
            return localConstructor.newInstance(
                    cipherLastModifiedAtList,
                    ids ?: throw Util.missingProperty("ids", "ids", reader),
                    trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutVaultsCiphersTrashedV1Body?) {
        // Without nullSafe(), a null value is an error rather than a written JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at_list")
        nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.endObject()
    }
}
