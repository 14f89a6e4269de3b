/*
 * Converts PlanItemV1 to and from JSON, where price is a required string and quantity is an
 * optional number that defaults to null when absent. fromJson records in a bit mask whether
 * quantity appeared. It then picks between the plain constructor and Kotlin's default-arguments
 * constructor, which it finds by reflection and caches.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanItemV1JsonAdapter(moshi: Moshi) : JsonAdapter<PlanItemV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("price", "quantity")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "price")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "quantity")

    @Volatile
    private var constructorRef: Constructor<PlanItemV1>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PlanItemV1").append(')')
    }

    override fun fromJson(reader: JsonReader): PlanItemV1 {
        var price: String? = null
        var quantity: Long? = null
        // Every bit starts set, meaning "use the default". Bit 1 (value 2) stands for quantity,
        // the second constructor parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                1 -> {
                    quantity = nullableLongAdapter.fromJson(reader)
                    // Clearing bit 1 turns -1 (0xffffffff) into 0xfffffffd, even when the value is
                    // JSON null, so an explicit null still counts as given.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffd.toInt()) {
            return PlanItemV1(
                    price = price ?: throw Util.missingProperty("price", "price", reader),
                    quantity = quantity
            )
        }
        // This is reached only when quantity was absent. The synthetic constructor takes both
        // fields, the mask and a marker, and it is looked up once and then kept in the volatile
        // field.
        val localConstructorRef = constructorRef ?:
                PlanItemV1::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
        // Bit 1 is still set in the mask, so the constructor ignores the null quantity passed here
        // and applies the declared default instead.
        return localConstructorRef.newInstance(
                price ?: throw Util.missingProperty("price", "price", reader),
                quantity,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlanItemV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("quantity")
        nullableLongAdapter.toJson(writer, value_.quantity)
        writer.endObject()
    }
}
