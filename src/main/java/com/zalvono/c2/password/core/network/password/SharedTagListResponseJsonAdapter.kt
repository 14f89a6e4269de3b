/*
 * Converts SharedTagListResponse to and from JSON. The constructor has one defaulted parameter,
 * order, so fromJson tracks whether the "order" key appeared. When the key appears, fromJson calls
 * the constructor directly. When it is absent, fromJson calls, by reflection, the constructor that
 * fills in defaults. That constructor is found once and cached in constructorRef. toJson writes
 * all four keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SharedTagListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharedTagListResponse>() {
    /**
     * Indices 0 to 3 match the when branches in fromJson and also the order of the constructor's
     * parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hidden", "last_modified_at",
            "order", "shared_tags")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "hidden")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "lastModifiedAt")
    private val nullableTagOrderEnumAdapter: JsonAdapter<TagOrderEnum?> =
            moshi.adapter(TagOrderEnum::class.java, emptySet(), "order")
    private val listOfSharedTagModelAdapter: JsonAdapter<List<SharedTagModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SharedTagModel::class.java),
            emptySet(), "sharedTags")
    /**
     * Holds the defaults constructor after the first lookup; the field is volatile so other
     * threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SharedTagListResponse>? = null
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("SharedTagListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SharedTagListResponse {
        var localConstructorRef = constructorRef
        var hidden: List<String>? = null
        var lastModifiedAt: Long? = null
        var order: TagOrderEnum? = null
        var sharedTags: List<SharedTagModel>? = null
        // Each set bit marks a parameter that should take its default. order is parameter index 2,
        // so seeing its key clears bit 2 (value 4). For example, -1 and 0xfffffffb gives
        // 0xfffffffb.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> hidden = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hidden", "hidden", reader)
                1 -> lastModifiedAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                2 -> {
                    // An explicit JSON null is accepted here, and it still clears the bit, so null
                    // is passed as a value the caller supplied rather than taken as the default.
                    order = nullableTagOrderEnumAdapter.fromJson(reader)
                    // Only this branch touches the mask; the other three parameters have no
                    // default and are checked for presence instead.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> sharedTags = listOfSharedTagModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sharedTags", "shared_tags", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffb only if the "order" key was read. Then no default is needed
        // and no reflection is used.
        if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SharedTagListResponse(
                hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                lastModifiedAt = lastModifiedAt ?: throw
                        Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
                order = order,
                sharedTags = sharedTags ?: throw Util.missingProperty("sharedTags", "shared_tags",
                        reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            localConstructorRef = (this.constructorRef ?:
                    SharedTagListResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Long::class.javaPrimitiveType,
                TagOrderEnum::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
            // The mask is passed with bit 2 still set, which tells the constructor to use order's
            // default. The trailing null fills the marker slot. The required fields are still
            // checked for presence before the call.
            @Suppress("UNCHECKED_CAST")
            return localConstructorRef.newInstance(
                hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
                        "last_modified_at", reader),
                order,
                sharedTags ?: throw Util.missingProperty("sharedTags", "shared_tags", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SharedTagListResponse?) {
        // A null value is refused here, so writing null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hidden")
        listOfStringAdapter.toJson(writer, value_.hidden)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        // The "order" name is written even when the value is null; how that pair appears depends
        // on the nullable adapter and the writer.
        writer.name("order")
        nullableTagOrderEnumAdapter.toJson(writer, value_.order)
        writer.name("shared_tags")
        listOfSharedTagModelAdapter.toJson(writer, value_.sharedTags)
        writer.endObject()
    }
}
