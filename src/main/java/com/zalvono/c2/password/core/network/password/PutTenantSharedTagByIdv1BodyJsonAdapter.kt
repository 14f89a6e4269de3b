/*
 * Converts PutTenantSharedTagByIdv1Body to and from JSON, passing each field to an adapter that
 * Moshi supplies at construction. fromJson records which keys appeared in a bit mask. If both keys
 * appeared, it calls the primary constructor; if any key is missing, it calls a reflective
 * constructor that gives each absent field its declared default. toJson writes both fields in a
 * fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantSharedTagByIdv1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantSharedTagByIdv1Body>() {
    /**
     * selectName returns the index in this list, so the order here must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color",
        "name")

    private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
        moshi.adapter<TagColorEnum?>(TagColorEnum::class.java, emptySet(), "color")

    private val nullableSharedTagNameAdapter: JsonAdapter<SharedTagName?> =
        moshi.adapter<SharedTagName?>(SharedTagName::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<PutTenantSharedTagByIdv1Body>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PutTenantSharedTagByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantSharedTagByIdv1Body {
        var color: TagColorEnum? = null
        var name: SharedTagName? = null
        // Every bit starts set, and reading a key clears its bit, so a bit that is still set means
        // that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    color = this.nullableTagColorEnumAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    name = this.nullableSharedTagNameAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared means both keys were present, even if their values were JSON null, so
        // no defaults are needed.
        if (mask0 == 0xfffffffc.toInt()) {
            return PutTenantSharedTagByIdv1Body(
                color = color,
                name = name,
            )
        }
        // The constructor is looked up once and cached in the volatile field; two threads racing
        // here at worst repeat the lookup. For example, with only "name" present mask0 is
        // 0xfffffffd, and the set bit 0 makes color take its default.
        val localConstructor: Constructor<PutTenantSharedTagByIdv1Body> =
            this.constructorRef ?:
            PutTenantSharedTagByIdv1Body::class.java.getDeclaredConstructor(TagColorEnum::class.java, SharedTagName::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            color,
            name,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutTenantSharedTagByIdv1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        this.nullableTagColorEnumAdapter.toJson(writer, value_.color)
        writer.name("name")
        this.nullableSharedTagNameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
