/*
 * Converts PostSubscriptionsV1Body to and from JSON, passing each field to an adapter that the
 * Moshi instance supplies at construction. fromJson reads names in any order and skips unknown
 * ones. It records in a bit mask which optional fields appeared, and the mask chooses between the
 * plain constructor and a cached reflective one that fills in defaults. toJson writes all four
 * names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostSubscriptionsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostSubscriptionsV1Body>() {
    /**
     * The order of these names sets the indices that selectName returns (0 affiliate_program to 3
     * price), so the when branches must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("affiliate_program",
        "cancel_at_period_end", "metadata", "price")

    private val nullableAffiliateProgramAdapter: JsonAdapter<AffiliateProgram?> =
        moshi.adapter(AffiliateProgram::class.java, emptySet(), "affiliateProgram")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cancelAtPeriodEnd")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    private val subscriptionPriceEnumAdapter: JsonAdapter<SubscriptionPriceEnum> =
        moshi.adapter(SubscriptionPriceEnum::class.java, emptySet(), "price")

    /**
     * The reflective default-argument constructor is looked up on first use and then cached. The
     * field is volatile, so a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostSubscriptionsV1Body>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PostSubscriptionsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PostSubscriptionsV1Body {
        var affiliateProgram: AffiliateProgram? = null
        var cancelAtPeriodEnd: Boolean? = null
        var metadata: Metadata? = null
        var price: SubscriptionPriceEnum? = null
        // All bits start set. Bits 0 to 2 are cleared as the three optional fields are read, even
        // when the JSON value is null. Price gets no bit because it has no default.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    affiliateProgram = nullableAffiliateProgramAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cancelAtPeriodEnd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit JSON null for price fails at once rather than counting as
                    // absent.
                    price = subscriptionPriceEnumAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("price", "price", reader)
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // This value means bits 0 to 2 are all cleared, so every optional field was present. For
        // example, a body with only metadata and price leaves 0xfffffffb, and the reflective
        // branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            PostSubscriptionsV1Body(
                affiliateProgram = affiliateProgram,
                cancelAtPeriodEnd = cancelAtPeriodEnd,
                metadata = metadata,
                price = price ?: throw Util.missingProperty("price", "price", reader)
            )
        } else {
            // The trailing Int and marker match the synthetic default-argument constructor. Each
            // set bit in the mask makes it use that parameter's default.
            val localConstructor: Constructor<PostSubscriptionsV1Body> =
                this.constructorRef ?: PostSubscriptionsV1Body::class.java.getDeclaredConstructor(
                        AffiliateProgram::class.java, Boolean::class.javaObjectType,
                        Metadata::class.java, SubscriptionPriceEnum::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                affiliateProgram,
                cancelAtPeriodEnd,
                metadata,
                price ?: throw Util.missingProperty("price", "price", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Null fields are still passed to their adapters. The writer's serializeNulls setting decides
     * whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PostSubscriptionsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("affiliate_program")
        nullableAffiliateProgramAdapter.toJson(writer, value_.affiliateProgram)
        writer.name("cancel_at_period_end")
        nullableBooleanAdapter.toJson(writer, value_.cancelAtPeriodEnd)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("price")
        subscriptionPriceEnumAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
