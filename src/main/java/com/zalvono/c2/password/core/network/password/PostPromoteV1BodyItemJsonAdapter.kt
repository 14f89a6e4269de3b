/*
 * Converts PostPromoteV1BodyItem to and from a JSON object with the keys price and quantity,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson accepts
 * the keys in any order and skips unknown ones. It builds the item only after the object closes,
 * so a repeated key overwrites the earlier value. toJson always writes both keys, price first.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostPromoteV1BodyItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostPromoteV1BodyItem>() {
    /**
     * selectName returns an index into this table, so its order fixes the 0 and 1 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "quantity")

    private val subscriptionPriceEnumAdapter: JsonAdapter<SubscriptionPriceEnum> =
        moshi.adapter(SubscriptionPriceEnum::class.java, emptySet(), "price")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "quantity")

    override fun toString(): String = "GeneratedJsonAdapter(PostPromoteV1BodyItem)"

    override fun fromJson(reader: JsonReader): PostPromoteV1BodyItem {
        // Both locals stay null until their key is read. An explicit JSON null fails at once with
        // unexpectedNull, while a key that never appears fails below with missingProperty.
        var price: SubscriptionPriceEnum? = null
        var quantity: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> price = subscriptionPriceEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> quantity = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostPromoteV1BodyItem(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader)
        )
    }

    /**
     * A null item is rejected here, so a caller that must write null has to wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PostPromoteV1BodyItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        subscriptionPriceEnumAdapter.toJson(writer, value.price)
        writer.name("quantity")
        longAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
