package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts PutTenantSharedTagsV1Body to and from JSON with three optional fields: a list of hidden
 * ID strings, an order enum and a list of SharedTagUpdateModel. Unknown keys are skipped. fromJson
 * tracks which keys it has seen in a bit mask and calls the primary constructor only when all
 * three appeared. Otherwise it calls a cached reflective constructor that takes the mask and fills
 * each absent field with its default.
 */
class PutTenantSharedTagsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantSharedTagsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hidden",
        "order",
        "shared_tags")

    /**
     * The parameterized type List<String> makes Moshi supply a list adapter that reads each
     * element with its String adapter; the list adapter below does the same with
     * SharedTagUpdateModel elements.
     */
    private val nullableListOfStringAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>?> =
        moshi.adapter<kotlin.collections.List<kotlin.String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "hidden")

    private val nullableTagOrderEnumAdapter: JsonAdapter<TagOrderEnum?> =
        moshi.adapter<TagOrderEnum?>(TagOrderEnum::class.java, emptySet(), "order")

    private val nullableListOfSharedTagUpdateModelAdapter:
            JsonAdapter<kotlin.collections.List<SharedTagUpdateModel>?> =
        moshi.adapter<kotlin.collections.List<SharedTagUpdateModel>?>(Types.newParameterizedType(List::class.java,
                SharedTagUpdateModel::class.java), emptySet(), "sharedTags")

    @Volatile
    private var constructorRef: Constructor<PutTenantSharedTagsV1Body>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PutTenantSharedTagsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantSharedTagsV1Body {
        var hidden: kotlin.collections.List<kotlin.String>? = null
        var order: TagOrderEnum? = null
        var sharedTags: kotlin.collections.List<SharedTagUpdateModel>? = null
        // Bits 0, 1 and 2 stand for hidden, order and shared_tags; each starts set and is cleared
        // when its key is read, including when the value is JSON null.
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
                    hidden = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001).inv()
                }
                1 -> {
                    order = this.nullableTagOrderEnumAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002).inv()
                }
                2 -> {
                    sharedTags = this.nullableListOfSharedTagUpdateModelAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000004).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has only the low three bits clear, meaning all three keys were read.
        if (mask0 == 0xfffffff8.toInt()) {
            return PutTenantSharedTagsV1Body(
                hidden = hidden,
                order = order,
                sharedTags = sharedTags,
            )
        }
        // Generics are erased, so both list parameters are looked up as plain List; the trailing
        // Int takes the mask, and the marker parameter is passed as null. Example: with only
        // "hidden" and "shared_tags" present mask0 is 0xfffffffa, and the set bit 1 makes order
        // take its default.
        val localConstructor: Constructor<PutTenantSharedTagsV1Body> =
            this.constructorRef ?:
            PutTenantSharedTagsV1Body::class.java.getDeclaredConstructor(List::class.java, TagOrderEnum::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            hidden,
            order,
            sharedTags,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutTenantSharedTagsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null; the writer's serializeNulls
        // setting decides whether such a null appears in the output.
        writer.beginObject()
        writer.name("hidden")
        this.nullableListOfStringAdapter.toJson(writer, value_.hidden)
        writer.name("order")
        this.nullableTagOrderEnumAdapter.toJson(writer, value_.order)
        writer.name("shared_tags")
        this.nullableListOfSharedTagUpdateModelAdapter.toJson(writer, value_.sharedTags)
        writer.endObject()
    }
}
