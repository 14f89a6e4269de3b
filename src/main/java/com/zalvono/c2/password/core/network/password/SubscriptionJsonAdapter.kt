/*
 * Converts between Subscription and a JSON object with six snake_case keys. Each value is
 * delegated to an adapter that Moshi supplies for that field's type, and these adapters are
 * resolved once in the constructor. fromJson gathers values into nullable locals, skips unknown
 * keys, and builds the Subscription only after endObject, so a missing key fails once the whole
 * object has been consumed. toJson writes the six keys in the same order as the options table.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subscription>() {
    /**
     * The order sets the index selectName returns, from 0 for current_period_end up to 5 for
     * subscription_provider. Reordering these names without renumbering the when branches in
     * fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "current_period_end",
        "current_phase",
        "id",
        "status",
        "sub_group_type",
        "subscription_provider",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "currentPeriodEnd",
    )

    private val subscriptionCurrentPhaseAdapter: JsonAdapter<SubscriptionCurrentPhase> =
        moshi.adapter<SubscriptionCurrentPhase>(
            SubscriptionCurrentPhase::class.java,
            emptySet(),
            "currentPhase",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    private val subscriptionStatusAdapter: JsonAdapter<SubscriptionStatus> =
        moshi.adapter<SubscriptionStatus>(
            SubscriptionStatus::class.java,
            emptySet(),
            "status",
        )

    private val subscriptionSubGroupTypeAdapter: JsonAdapter<SubscriptionSubGroupType> =
        moshi.adapter<SubscriptionSubGroupType>(
            SubscriptionSubGroupType::class.java,
            emptySet(),
            "subGroupType",
        )

    private val subscriptionSubscriptionProviderAdapter:
        JsonAdapter<SubscriptionSubscriptionProvider> =
        moshi.adapter<SubscriptionSubscriptionProvider>(
            SubscriptionSubscriptionProvider::class.java,
            emptySet(),
            "subscriptionProvider",
        )

    /**
     * The capacity 34 equals the result length: 21 characters of prefix, 12 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subscription").append(')')
    }

    /**
     * The reader must be positioned at a JSON object. A present key holding JSON null throws
     * unexpectedNull, which names both the Kotlin and the JSON name. If a key repeats, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Subscription {
        var currentPeriodEnd: Long? = null
        var currentPhase: SubscriptionCurrentPhase? = null
        var id: String? = null
        var status: SubscriptionStatus? = null
        var subGroupType: SubscriptionSubGroupType? = null
        var subscriptionProvider: SubscriptionSubscriptionProvider? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentPeriodEnd = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentPeriodEnd",
                    "current_period_end",
                    reader,
                )
                1 -> currentPhase = subscriptionCurrentPhaseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentPhase",
                    "current_phase",
                    reader,
                )
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
                3 -> status = subscriptionStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader,
                )
                4 -> subGroupType = subscriptionSubGroupTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subGroupType",
                    "sub_group_type",
                    reader,
                )
                5 -> subscriptionProvider = subscriptionSubscriptionProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subscriptionProvider",
                    "subscription_provider",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so the name is skipped
                    // first and then its value, which may be a nested object or array. Skipping
                    // only one of them would leave the reader misaligned for the next hasNext.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before the required-field checks, so a missingProperty
        // failure leaves the reader already past this object.
        reader.endObject()
        // All six fields are required and checked in this order. For example, an object holding
        // only id and status throws missingProperty for currentPeriodEnd before any later field is
        // examined.
        return Subscription(
            currentPeriodEnd = currentPeriodEnd ?: throw Util.missingProperty("currentPeriodEnd", "current_period_end", reader),
            currentPhase = currentPhase ?: throw Util.missingProperty("currentPhase", "current_phase", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            subGroupType = subGroupType ?: throw Util.missingProperty("subGroupType", "sub_group_type", reader),
            subscriptionProvider = subscriptionProvider ?: throw Util.missingProperty("subscriptionProvider", "subscription_provider", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys come out in this fixed order whatever their order on input, and unknown keys
        // skipped by fromJson are not written back.
        writer.beginObject()
        writer.name("current_period_end")
        longAdapter.toJson(writer, value_.currentPeriodEnd)
        writer.name("current_phase")
        subscriptionCurrentPhaseAdapter.toJson(writer, value_.currentPhase)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        subscriptionStatusAdapter.toJson(writer, value_.status)
        writer.name("sub_group_type")
        subscriptionSubGroupTypeAdapter.toJson(writer, value_.subGroupType)
        writer.name("subscription_provider")
        subscriptionSubscriptionProviderAdapter.toJson(writer, value_.subscriptionProvider)
        writer.endObject()
    }
}
