/*
 * Converts PutCipherTagIDsByIdv1Body to and from a JSON object with the keys
 * cipher_last_modified_at and tag_ids, using Moshi adapters for a nullable Long and a list of
 * strings. fromJson reads the keys in any order and skips unknown ones. It records in a bit mask
 * whether the defaulted parameter appeared. toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutCipherTagIDsByIdv1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutCipherTagIDsByIdv1Body>() {
    /**
     * The position of each name here is what selectName returns, so cases 0 and 1 below must keep
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at", "tag_ids")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "cipherLastModifiedAt")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tagIds")

    @Volatile
    private var constructorRef: Constructor<PutCipherTagIDsByIdv1Body>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PutCipherTagIDsByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutCipherTagIDsByIdv1Body {
        var cipherLastModifiedAt: Long? = null
        var tagIds: List<String>? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed instead of the default.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit null fails here with unexpectedNull, while a missing tag_ids key
                    // fails later with missingProperty.
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
                        "tag_ids", reader)
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only when cipher_last_modified_at was read, and then the
        // plain constructor is enough. If that key was absent, the mask stays -1 and the defaults
        // constructor supplies its value.
        return if (mask == 0xfffffffe.toInt()) {
            PutCipherTagIDsByIdv1Body(cipherLastModifiedAt = cipherLastModifiedAt, tagIds = tagIds ?: throw
            Util.missingProperty("tagIds", "tag_ids", reader))
        } else {
            // The defaults constructor takes the mask and a marker argument after the real
            // parameters. It is looked up once and cached in constructorRef.
            val localConstructor: Constructor<PutCipherTagIDsByIdv1Body> = this.constructorRef ?: PutCipherTagIDsByIdv1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(cipherLastModifiedAt, tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutCipherTagIDsByIdv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_last_modified_at")
        // Whether a null is written as JSON null or the pair is dropped depends on the writer's
        // serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.endObject()
    }
}
