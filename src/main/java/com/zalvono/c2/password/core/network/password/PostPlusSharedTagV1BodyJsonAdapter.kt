/*
 * Converts PostPlusSharedTagV1Body to and from JSON with the keys color and name. While reading, a
 * bit mask records whether color appeared. If it did, the primary constructor is called directly.
 * Otherwise Kotlin's synthetic default-arguments constructor is looked up by reflection once,
 * cached in a volatile field, and invoked with the mask so color takes its declared default. name
 * is required on both paths. Writing always emits the color key; whether a null value follows it
 * depends on the writer's serializeNulls setting.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ```
 * data class PostPlusSharedTagV1Body(
 *   val color: TagColorEnum? = null,
 *   val name: SharedTagName
 * )
 * ```
 */
class PostPlusSharedTagV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostPlusSharedTagV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "name")

    private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
        moshi.adapter<TagColorEnum?>(TagColorEnum::class.java, emptySet(), "color")
    private val sharedTagNameAdapter: JsonAdapter<SharedTagName> = moshi.adapter<SharedTagName>(SharedTagName::class.java, emptySet(), "name")
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("PostPlusSharedTagV1Body").append(')')
        }

    override fun fromJson(reader: JsonReader): PostPlusSharedTagV1Body {
        var color: TagColorEnum? = null
        var name: SharedTagName? = null

        // Bit 0 set means color has not been seen yet. For example, -1 and 0xFFFFFFFE clears that
        // bit to -2, which equals 0xFFFFFFFE.toInt() and selects the direct constructor.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for color is allowed and still counts as present, so it clears
                    // the bit.
                    color = nullableTagColorEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = sharedTagNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return PostPlusSharedTagV1Body(
                color = color,
                name = name ?: throw Util.missingProperty("name", "name", reader),
            )
        } else {
            // Concurrent readers may each repeat this lookup without harm. The volatile write
            // makes the cached constructor visible to other threads.
            val localConstructor: Constructor<PostPlusSharedTagV1Body> = this.constructorRef ?:
                    PostPlusSharedTagV1Body::class.java.getDeclaredConstructor(TagColorEnum::class.java,
                        SharedTagName::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker parameter. Because mask0 still
            // has bit 0 set, the constructor applies the default for color.
            return localConstructor.newInstance(
                color,
                name ?: throw Util.missingProperty("name", "name", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostPlusSharedTagV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("color")
        nullableTagColorEnumAdapter.toJson(writer, value_.color)
        writer.name("name")
        sharedTagNameAdapter.toJson(writer, value_.name)

        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<PostPlusSharedTagV1Body>? = null
}
