/*
 * Reads and writes PutTenantVaultsCipherTagIDsByIdv1Body as JSON with the keys
 * "cipher_last_modified_at" and "tag_ids", using a nullable Long adapter and a string-list
 * adapter. fromJson records in a bitmask whether the timestamp key, the one parameter with a
 * default, appeared. That mask decides whether the data class constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is looked up by reflection and cached for
 * later calls.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantVaultsCipherTagIDsByIdv1BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<PutTenantVaultsCipherTagIDsByIdv1Body>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at",
            "tag_ids")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "cipherLastModifiedAt")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    /**
     * Cached reflective handle to the default-argument constructor, set after the first lookup.
     * Concurrent first calls may each do the lookup, and volatile makes the stored value visible
     * to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsCipherTagIDsByIdv1Body>? = null

    override fun toString(): String =
            StringBuilder(59).append("GeneratedJsonAdapter(PutTenantVaultsCipherTagIDsByIdv1" +
                    "Body)").toString()

    override fun fromJson(reader: JsonReader): PutTenantVaultsCipherTagIDsByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var tagIds: List<String>? = null
        // With every bit set, each defaultable parameter takes its default. Clearing bit 0 marks
        // the timestamp as supplied, even when its JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()){
            when (reader.selectName(options)){
                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> tagIds =
                        listOfStringAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when the timestamp key was read, so the plain constructor gets
        // the parsed value. For {"tag_ids":["a"]} the mask stays -1 and the else branch runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            PutTenantVaultsCipherTagIDsByIdv1Body(
                cipherLastModifiedAt = cipherLastModifiedAt,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader)
            )
        } else {
            val localConstructor = constructorRef ?:
                PutTenantVaultsCipherTagIDsByIdv1Body::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The mask and the trailing null marker fill the synthetic constructor's extra
            // parameters. A set bit 0 makes Kotlin apply the declared default of null for the
            // timestamp.
            localConstructor.newInstance(
                cipherLastModifiedAt,
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PutTenantVaultsCipherTagIDsByIdv1Body?
    ) {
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
