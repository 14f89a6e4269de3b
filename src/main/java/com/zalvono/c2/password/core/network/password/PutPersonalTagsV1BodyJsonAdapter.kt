/*
 * Converts PutPersonalTagsV1Body to and from a JSON object keyed cipher_tags, hidden and order,
 * handing each value to a nullable adapter built once from the given Moshi. Reading records in a
 * bit mask which keys appeared, then builds the body either through its primary constructor or
 * through a reflective default-argument constructor that is looked up once and cached. Writing
 * emits all three names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutPersonalTagsV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutPersonalTagsV1Body>() {
    /**
     * selectName returns an index into this list, so the branch numbers in fromJson depend on this
     * exact key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cipher_tags", "hidden", "order")

    private val nullableListOfCipherTagModelAdapter: JsonAdapter<List<CipherTagModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CipherTagModel::class.java),
                emptySet(), "cipherTags")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "hidden")

    private val nullableTagOrderEnumAdapter: JsonAdapter<TagOrderEnum?> =
        moshi.adapter(TagOrderEnum::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<PutPersonalTagsV1Body>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PutPersonalTagsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutPersonalTagsV1Body {
        var cipherTags: List<CipherTagModel>? = null
        var hidden: List<String>? = null
        var order: TagOrderEnum? = null
        // Bits 0, 1 and 2 start set and are cleared as cipher_tags, hidden and order are read; a
        // key present with a JSON null still clears its bit, so null is passed instead of the
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cipherTags = nullableListOfCipherTagModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hidden = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    order = nullableTagOrderEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Keys not in options are consumed and discarded so the loop resumes at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means the three low bits are clear, so every key was seen; with only hidden present
        // the mask is -1 and ~2 = -3, so bits 0 and 2 tell the synthetic constructor to use the
        // defaults for cipherTags and order.
        if (mask0 == -8) {
            return PutPersonalTagsV1Body(
                cipherTags = cipherTags,
                hidden = hidden,
                order = order
            )
        } else {
            val localConstructor: Constructor<PutPersonalTagsV1Body> = this.constructorRef ?:
                    PutPersonalTagsV1Body::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                TagOrderEnum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that selects the synthetic constructor.
            return localConstructor.newInstance(
                cipherTags,
                hidden,
                order,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PutPersonalTagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cipher_tags")
        nullableListOfCipherTagModelAdapter.toJson(writer, value_.cipherTags)
        writer.name("hidden")
        nullableListOfStringAdapter.toJson(writer, value_.hidden)
        writer.name("order")
        nullableTagOrderEnumAdapter.toJson(writer, value_.order)
        writer.endObject()
    }
}
