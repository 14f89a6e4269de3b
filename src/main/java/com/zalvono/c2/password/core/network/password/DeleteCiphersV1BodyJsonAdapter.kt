/*
 * Reads and writes DeleteCiphersV1Body, where ids is required and hashes may be absent. A bit mask
 * records whether hashes appeared in the JSON. When it did, the body is built directly; otherwise
 * a reflectively looked-up Kotlin defaults constructor lets the class apply its own default for
 * hashes.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteCiphersV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteCiphersV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "hashes",
            "ids"
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet<Annotation>(), "hashes"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet<Annotation>(), "ids"
        )

    /**
     * Cached across calls; volatile makes a stored constructor visible to other threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteCiphersV1Body>? = null

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("DeleteCiphersV1Body")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DeleteCiphersV1Body {
        var hashes: List<String>? = null
        var ids: List<String>? = null
        // All bits set means no optional parameter has been supplied yet; bit 0 stands for hashes.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hashes = nullableListOfStringAdapter.fromJson(reader)
                    // Any hashes key clears bit 0, even one whose value is JSON null, so -1
                    // becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    ids = listOfStringAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "ids", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"hashes":null,"ids":["a"]} the mask is 0xfffffffe and this direct path runs; for
        // {"ids":["a"]} it stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return DeleteCiphersV1Body(
                hashes = hashes,
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<DeleteCiphersV1Body>? = constructorRef
            if (localConstructor == null) {
                // The signature is the two list parameters, the int mask and the marker type that
                // Kotlin adds for default arguments.
                localConstructor = DeleteCiphersV1Body::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Passing mask0 with bit 0 still set makes the constructor use the declared default
            // for hashes; the marker argument is null.
            return localConstructor.newInstance(
                hashes,
                ids ?: throw Util.missingProperty("ids", "ids", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCiphersV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hashes")
        // hashes goes through the nullable adapter so that a null list is accepted; ids uses the
        // non-null one.
        nullableListOfStringAdapter.toJson(writer, value_.hashes)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
