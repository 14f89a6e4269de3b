/*
 * Converts PostPromoteV1Body to and from a JSON object with nine snake_case keys, and fields of
 * the same type share one adapter. fromJson records in the bitmask mask0 which optional keys
 * appeared. If all eight appeared, it calls the constructor directly. Otherwise it calls, through
 * reflection, the Kotlin constructor that fills in default arguments, so absent fields get their
 * declared defaults. items is the only key whose absence or null value throws. toJson writes all
 * nine keys in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostPromoteV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostPromoteV1Body>() {
    /**
     * The indices 0 to 8 from selectName follow this order and must match the when branches and
     * the bit positions in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("billing_cycle_anchor", "cancel_at_period_end", "dry_run", "items",
            "metadata", "proration_behavior", "referral", "send_notification", "trial_end")

    /**
     * Used for both billing_cycle_anchor and trial_end.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "billingCycleAnchor")

    /**
     * Shared by cancel_at_period_end, dry_run and send_notification.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "cancelAtPeriodEnd")

    private val listOfPostPromoteV1BodyItemAdapter: JsonAdapter<List<PostPromoteV1BodyItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PostPromoteV1BodyItem::class.java), emptySet(),
            "items")

    /**
     * Values are typed Any, so Moshi decodes them into its standard types such as String, Double,
     * Boolean, List or Map.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "metadata")

    /**
     * Serves both proration_behavior and referral.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "prorationBehavior")

    /**
     * Caches the constructor found by reflection. Volatile lets a lookup made on one thread be
     * seen by others, and two racing threads only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostPromoteV1Body>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostPromoteV1Body)"

    override fun fromJson(reader: JsonReader): PostPromoteV1Body {
        var billingCycleAnchor: Long? = null
        var cancelAtPeriodEnd: Boolean? = null
        var dryRun: Boolean? = null
        var items: List<PostPromoteV1BodyItem>? = null
        var metadata: Map<String, Any?>? = null
        var prorationBehavior: String? = null
        var referral: String? = null
        var sendNotification: Boolean? = null
        var trialEnd: Long? = null
        // Starts with every bit set, meaning every parameter uses its default. Reading an optional
        // key clears the bit at that parameter's position even when the JSON value is null, so the
        // null that was read is passed in place of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    billingCycleAnchor = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    cancelAtPeriodEnd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    dryRun = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                // items has no default, so its bit 0x8 is never cleared, and a JSON null here
                // throws at once.
                3 -> items = listOfPostPromoteV1BodyItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                4 -> {
                    metadata = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    prorationBehavior = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    referral = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    sendNotification = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    trialEnd = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe08 is every bit except the eight optional positions 0, 1, 2 and 4 to 8 (together
        // 0x1F7). A body holding only items and dry_run leaves mask0 at 0xfffffffb, which does not
        // match, so the reflective path below runs.
        if (mask0 == 0xfffffe08.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PostPromoteV1Body(
                billingCycleAnchor = billingCycleAnchor,
                cancelAtPeriodEnd = cancelAtPeriodEnd,
                dryRun = dryRun,
                items = items ?:
                    throw Util.missingProperty("items", "items", reader),
                metadata = metadata,
                prorationBehavior = prorationBehavior,
                referral = referral,
                sendNotification = sendNotification,
                trialEnd = trialEnd
            )
        }
        // The signature is the nine field types followed by an Int mask and the marker type, which
        // are the extra parameters Kotlin adds for default arguments.
        val localConstructorRef = this.constructorRef
            ?: PostPromoteV1Body::class.java.getDeclaredConstructor(Long::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, List::class.java, Map::class.java, String::class.java,
                String::class.java, Boolean::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // mask0 tells the constructor which parameters to replace with their defaults, and the
        // trailing null fills the marker parameter.
        return localConstructorRef.newInstance(
            billingCycleAnchor,
            cancelAtPeriodEnd,
            dryRun,
            items ?:
                throw Util.missingProperty("items", "items", reader),
            metadata,
            prorationBehavior,
            referral,
            sendNotification,
            trialEnd,
            mask0,
            null
        )
    }

    /**
     * Every key is written even when its value is null. Whether those nulls actually appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PostPromoteV1Body?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("billing_cycle_anchor")
        nullableLongAdapter.toJson(writer, value.billingCycleAnchor)
        writer.name("cancel_at_period_end")
        nullableBooleanAdapter.toJson(writer, value.cancelAtPeriodEnd)
        writer.name("dry_run")
        nullableBooleanAdapter.toJson(writer, value.dryRun)
        writer.name("items")
        listOfPostPromoteV1BodyItemAdapter.toJson(writer, value.items)
        writer.name("metadata")
        nullableMapOfStringAnyAdapter.toJson(writer, value.metadata)
        writer.name("proration_behavior")
        nullableStringAdapter.toJson(writer, value.prorationBehavior)
        writer.name("referral")
        nullableStringAdapter.toJson(writer, value.referral)
        writer.name("send_notification")
        nullableBooleanAdapter.toJson(writer, value.sendNotification)
        writer.name("trial_end")
        nullableLongAdapter.toJson(writer, value.trialEnd)
        writer.endObject()
    }
}
