/*
 * Converts PutPlusSharedTagByIdv1Body to and from a JSON object keyed color and name, delegating
 * each value to a nullable adapter taken from the given Moshi at construction. fromJson marks each
 * key it sees in a bit mask; if both appeared it calls the primary constructor, otherwise a
 * default-argument constructor found by reflection and cached in constructorRef. toJson always
 * writes both names, color first.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutPlusSharedTagByIdv1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutPlusSharedTagByIdv1Body>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering keys changes which
     * field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "name")

    private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
        moshi.adapter(
            TagColorEnum::class.java,
            emptySet(),
            "color",
        )

    private val nullableSharedTagNameAdapter: JsonAdapter<SharedTagName?> =
        moshi.adapter(
            SharedTagName::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var constructorRef: Constructor<PutPlusSharedTagByIdv1Body>? = null

    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("PutPlusSharedTagByIdv1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): PutPlusSharedTagByIdv1Body {
        var color: TagColorEnum? = null
        var name: SharedTagName? = null
        // Bit 0 tracks color and bit 1 tracks name; a cleared bit means the key was read, even if
        // its value was null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    color = nullableTagColorEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableSharedTagNameAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits are clear; with only color present the mask is -1 and ~1 = -2, so
        // bit 1 stays set and the reflective constructor gives name its default of null.
        if (mask0 == -4) {
            return PutPlusSharedTagByIdv1Body(
                color = color,
                name = name,
            )
        } else {
            val localConstructor: Constructor<PutPlusSharedTagByIdv1Body> =
                this.constructorRef ?: PutPlusSharedTagByIdv1Body::class.java.getDeclaredConstructor(
                    TagColorEnum::class.java,
                    SharedTagName::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                color,
                name,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PutPlusSharedTagByIdv1Body?,
    ) {
        // Null values must be handled by a nullSafe() wrapper before reaching this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        nullableTagColorEnumAdapter.toJson(writer, value_.color)
        writer.name("name")
        nullableSharedTagNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
