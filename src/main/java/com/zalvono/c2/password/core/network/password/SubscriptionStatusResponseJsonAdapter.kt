/*
 * Parses and writes a SubscriptionStatusResponse as a two-key JSON object. It uses a primitive
 * boolean adapter for can_bundle_identity and a Moshi-supplied PriceTypeEnum adapter for
 * price_type. fromJson fills nullable locals, skips unknown keys, and checks for missing keys only
 * after endObject, while toJson writes both keys in the options order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionStatusResponse>() {
    /**
     * Index 0 is can_bundle_identity and 1 is price_type; the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "can_bundle_identity",
        "price_type",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "canBundleIdentity",
    )

    private val priceTypeEnumAdapter: JsonAdapter<PriceTypeEnum> = moshi.adapter<PriceTypeEnum>(
        PriceTypeEnum::class.java,
        emptySet(),
        "priceType",
    )

    /**
     * 48 is the exact length of the result: 21 prefix characters, 26 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SubscriptionStatusResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionStatusResponse {
        // This starts as null rather than false, so an absent can_bundle_identity is told apart
        // from a false one and raises missingProperty instead of silently becoming false.
        var canBundleIdentity: Boolean? = null
        var priceType: PriceTypeEnum? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> canBundleIdentity = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canBundleIdentity",
                    "can_bundle_identity",
                    reader,
                )
                1 -> priceType = priceTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "priceType",
                    "price_type",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value must be skipped, or the next
                    // hasNext would find a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscriptionStatusResponse(
            canBundleIdentity = canBundleIdentity ?: throw Util.missingProperty("canBundleIdentity", "can_bundle_identity", reader),
            priceType = priceType ?: throw Util.missingProperty("priceType", "price_type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("can_bundle_identity")
        booleanAdapter.toJson(writer, value_.canBundleIdentity)
        writer.name("price_type")
        priceTypeEnumAdapter.toJson(writer, value_.priceType)
        writer.endObject()
    }
}
