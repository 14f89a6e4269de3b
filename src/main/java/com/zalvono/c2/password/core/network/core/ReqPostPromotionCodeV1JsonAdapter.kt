/*
 * Converts ReqPostPromotionCodeV1 to and from a JSON object with snake_case keys, using Moshi
 * adapters for the field types that are built once per adapter instance. fromJson reads each known
 * key into a local, skips unknown keys, and records in a bitmask which defaultable fields
 * appeared. It then calls the plain constructor if all of them appeared, or otherwise a cached
 * reflective defaults constructor. toJson writes the seven keys in a fixed order, and the cached
 * constructor is the only mutable state.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqPostPromotionCodeV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqPostPromotionCodeV1>() {
    /**
     * The position of each name here is the index selectName returns and the when branches match,
     * so reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "event_name", "group",
        "created_by", "quantity", "code_length", "max_redemptions")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the three required strings; a JSON null passes through the adapter and is rejected
     * at each caller's branch.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventName")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "quantity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "maxRedemptions")

    /**
     * Looked up on the first object that lacks a defaultable key; threads that race may each look
     * it up, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<ReqPostPromotionCodeV1>? = null

    /**
     * Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ReqPostPromotionCodeV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostPromotionCodeV1 {
        var id: String? = null
        var eventName: String? = null
        var group: String? = null
        var createdBy: String? = null
        var quantity: Long? = null
        var codeLength: Long? = null
        var maxRedemptions: Long? = null
        // All bits start set, and bits 0, 4 and 5 (the constructor positions of id, quantity and
        // codeLength) are cleared when their key is read, even with a null value, so a bit still
        // set means that parameter's default is used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is kept and still clears the bit, so it overrides the
                    // default.
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                // A key that is present with a null value throws here, while an absent key is only
                // caught after endObject.
                1 -> eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eventName", "event_name", reader)
                2 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
                        "group", reader)
                3 -> createdBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdBy", "created_by", reader)
                4 -> {
                    quantity = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    codeLength = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> maxRedemptions = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "maxRedemptions", "max_redemptions", reader)
            }
        }
        reader.endObject()
        // -1 with bits 1, 16 and 32 cleared is -50, so all three defaultable keys appeared; a
        // payload without quantity leaves -34 and takes the reflective path.
        return if (mask == -50) {
            // Call fully-positional constructor if it found all constructor arguments.
            @Suppress("UNCHECKED_CAST")
            ReqPostPromotionCodeV1(
                    id = id,
                    eventName = eventName ?: throw Util.missingProperty("eventName", "event_name",
                            reader),
                    group = group ?: throw Util.missingProperty("group", "group", reader),
                    createdBy = createdBy ?: throw Util.missingProperty("createdBy", "created_by",
                            reader),
                    quantity = quantity,
                    codeLength = codeLength,
                    maxRedemptions = maxRedemptions ?: throw Util.missingProperty("maxRedemptions",
                            "max_redemptions", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ReqPostPromotionCodeV1::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // Required values are checked again on this path, so a missing required key throws
            // missingProperty either way; mask selects the defaults to apply, and the trailing
            // null fills the marker parameter.
            localConstructor.newInstance(id,
                    eventName ?: throw Util.missingProperty("eventName", "event_name", reader), group ?: throw Util.missingProperty("group", "group", reader), createdBy ?: throw Util.missingProperty("createdBy", "created_by", reader), quantity, codeLength, maxRedemptions ?: throw Util.missingProperty("maxRedemptions", "max_redemptions", reader), mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReqPostPromotionCodeV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Nulls pass through the nullable adapters, and whether the key is then emitted depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("created_by")
        stringAdapter.toJson(writer, value_.createdBy)
        writer.name("quantity")
        nullableLongAdapter.toJson(writer, value_.quantity)
        writer.name("code_length")
        nullableLongAdapter.toJson(writer, value_.codeLength)
        writer.name("max_redemptions")
        longAdapter.toJson(writer, value_.maxRedemptions)
        writer.endObject()
    }
}
