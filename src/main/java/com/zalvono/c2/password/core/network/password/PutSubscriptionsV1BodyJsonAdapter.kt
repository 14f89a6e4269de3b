/*
 * Converts PutSubscriptionsV1Body to and from JSON, tracking in a bit mask which defaulted flags
 * were read. If both flags appeared, it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor by reflection and caches it in a volatile field. A null or absent
 * price fails parsing, and unknown keys are skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutSubscriptionsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutSubscriptionsV1Body>() {
    /**
     * Key order fixes the indices that selectName returns: 0, 1 and 2 must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cancel_at_period_end", "immediately", "price")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelAtPeriodEnd")

    private val subscriptionPriceEnumAdapter: JsonAdapter<SubscriptionPriceEnum> =
            moshi.adapter(SubscriptionPriceEnum::class.java, emptySet(), "price")

    /**
     * This is filled on the first parse that needs defaults and reused afterwards; it is volatile
     * so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<PutSubscriptionsV1Body>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PutSubscriptionsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutSubscriptionsV1Body {
        var cancelAtPeriodEnd: Boolean? = null
        var immediately: Boolean? = null
        var price: SubscriptionPriceEnum? = null
        // All bits start set, and reading a defaulted field clears its bit: bit 0 for
        // cancel_at_period_end and bit 1 for immediately. A repeated key just reassigns the value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cancelAtPeriodEnd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    immediately = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price = subscriptionPriceEnumAdapter.fromJson(reader)
                    // An explicit JSON null for price fails here, while a missing price fails
                    // later at construction.
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For example, reading only immediately leaves
        // 0xfffffffd with bit 0 still set, so the reflective path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutSubscriptionsV1Body(
                cancelAtPeriodEnd = cancelAtPeriodEnd,
                immediately = immediately,
                price = price ?: throw Util.missingProperty("price", "price", reader)
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<PutSubscriptionsV1Body> = this.constructorRef ?:
                PutSubscriptionsV1Body::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, SubscriptionPriceEnum::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // A set mask bit makes the defaults constructor use that parameter's default, so
        // 0xfffffffd yields a null cancelAtPeriodEnd; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
                cancelAtPeriodEnd,
                immediately,
                price ?: throw Util.missingProperty("price", "price", reader),
                mask0,
                null
        )
    }

    /**
     * A null body is rejected instead of being written as JSON null; wrapping the adapter with
     * nullSafe handles null.
     */
    override fun toJson(writer: JsonWriter, value_: PutSubscriptionsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("cancel_at_period_end")
        nullableBooleanAdapter.toJson(writer, value_.cancelAtPeriodEnd)
        writer.name("immediately")
        nullableBooleanAdapter.toJson(writer, value_.immediately)
        writer.name("price")
        subscriptionPriceEnumAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
