/*
 * Converts PromoteRequest to and from a JSON object keyed by the snake_case names in options.
 * fromJson reads keys in any order into local nullable variables and records in mask0 which of the
 * seven optional keys appeared. If all seven appeared, it calls the constructor directly.
 * Otherwise it calls the Kotlin synthetic defaults constructor through reflection and caches that
 * constructor in constructorRef. toJson writes all eleven keys in declaration order, and both
 * directions share per-type adapters that are resolved once from the Moshi instance when the
 * adapter is built.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PromoteRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoteRequest>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson: 0 is service, up to 10 for cancel_at_period_end.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "service",
        "event",
        "items",
        "send_notification",
        "trial_days",
        "trial_end",
        "billing_cycle_anchor",
        "proration_behavior",
        "check_exist",
        "allow_msp",
        "cancel_at_period_end",
    )

    /**
     * Both service and event use this adapter; the trailing name only labels an adapter-lookup
     * error, so reusing it for event does not change parsing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "service",
    )
    /**
     * Elements are typed Any, so Moshi's object adapter picks their runtime types: maps, lists,
     * strings, booleans and numbers as Double.
     */
    private val listOfAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(),
        "items",
    )
    /**
     * The primitive type matches sendNotification, which is a non-null Boolean in PromoteRequest.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "sendNotification",
    )

    /**
     * The optional fields use boxed types, so a JSON null reads as Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "trialDays",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "prorationBehavior",
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "checkExist",
    )

    @Volatile
    private var constructorRef: Constructor<PromoteRequest>? = null

    /**
     * The label is fixed; 36 only presizes the builder.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PromoteRequest").append(')')
    }

    /**
     * Reads exactly one JSON object. The reader must sit at its opening brace and is left just
     * past the closing one.
     */
    override fun fromJson(reader: JsonReader): PromoteRequest {
        // All 32 bits start set. Bits 4 to 10 match constructor parameters 4 to 10 (trialDays
        // through cancelAtPeriodEnd), and a bit that is still set tells the synthetic constructor
        // to use that parameter's default.
        var mask0 = -1
        var service: String? = null
        var event: String? = null
        var items: List<Any>? = null
        var sendNotification: Boolean? = null
        var trialDays: Long? = null
        var trialEnd: Long? = null
        var billingCycleAnchor: Long? = null
        var prorationBehavior: String? = null
        var checkExist: Boolean? = null
        var allowMsp: Boolean? = null
        var cancelAtPeriodEnd: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped. A repeated key overwrites the earlier value,
            // so its last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here through unexpectedNull,
                    // while a key that is absent altogether is reported later through
                    // missingProperty.
                    service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "service",
                            "service",
                            reader,
                        )
                }

                1 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "event",
                            "event",
                            reader,
                        )
                }

                2 -> {
                    items = listOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader,
                        )
                }

                3 -> {
                    sendNotification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sendNotification",
                            "send_notification",
                            reader,
                        )
                }

                4 -> {
                    trialDays = nullableLongAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so null is passed as given, which
                    // equals the default anyway. For example, -1 and 16.inv() gives 0xffffffef.
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    trialEnd = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    billingCycleAnchor = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    prorationBehavior = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    checkExist = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    allowMsp = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    cancelAtPeriodEnd = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                -1 -> {
                    // The name has to be skipped before its value, which leaves the reader at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object has been consumed, so a missing
        // one is reported once every other key has been parsed.
        reader.endObject()

        // 0xfffff80f is -1 with bits 4 to 10 (16+32+...+1024 = 0x7f0) cleared, so it matches only
        // when all seven optional keys were read. A body with just the four required keys leaves
        // mask0 at -1, which sends it to the else branch.
        if (mask0 == (0xfffff80f).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PromoteRequest(
                service = service ?: throw Util.missingProperty(
                    "service",
                    "service",
                    reader,
                ),
                event = event ?: throw Util.missingProperty(
                    "event",
                    "event",
                    reader,
                ),
                items = items ?: throw Util.missingProperty(
                    "items",
                    "items",
                    reader,
                ),
                sendNotification = sendNotification ?: throw Util.missingProperty(
                    "sendNotification",
                    "send_notification",
                    reader,
                ),
                trialDays = trialDays,
                trialEnd = trialEnd,
                billingCycleAnchor = billingCycleAnchor,
                prorationBehavior = prorationBehavior,
                checkExist = checkExist,
                allowMsp = allowMsp,
                cancelAtPeriodEnd = cancelAtPeriodEnd,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (most parameters have defaults)
            val localConstructor = constructorRef ?: PromoteRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // The reflective parameter list mirrors the synthetic constructor: the eleven
            // properties, then the Int mask, then the marker slot, which receives null. Required
            // values are still checked before the call.
            return localConstructor.newInstance(
                service ?: throw Util.missingProperty("service", "service", reader),
                event ?: throw Util.missingProperty("event", "event", reader),
                items ?: throw Util.missingProperty("items", "items", reader),
                sendNotification ?: throw Util.missingProperty("sendNotification", "send_notification", reader),
                trialDays,
                trialEnd,
                billingCycleAnchor,
                prorationBehavior,
                checkExist,
                allowMsp,
                cancelAtPeriodEnd,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PromoteRequest?,
    ) {
        // Passing null throws; wrapping this adapter with nullSafe() makes it write JSON null
        // instead.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written in declaration order, regardless of the order they had when read.
        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)

        writer.name("event")
        stringAdapter.toJson(writer, value_.event)

        writer.name("items")
        listOfAnyAdapter.toJson(writer, value_.items)

        writer.name("send_notification")
        booleanAdapter.toJson(writer, value_.sendNotification)

        // Optional keys are always named here, but a null value appears in the output only if the
        // writer's serializeNulls is on; otherwise Moshi drops the pending name.
        writer.name("trial_days")
        nullableLongAdapter.toJson(writer, value_.trialDays)

        writer.name("trial_end")
        nullableLongAdapter.toJson(writer, value_.trialEnd)

        writer.name("billing_cycle_anchor")
        nullableLongAdapter.toJson(writer, value_.billingCycleAnchor)

        writer.name("proration_behavior")
        nullableStringAdapter.toJson(writer, value_.prorationBehavior)

        writer.name("check_exist")
        nullableBooleanAdapter.toJson(writer, value_.checkExist)

        writer.name("allow_msp")
        nullableBooleanAdapter.toJson(writer, value_.allowMsp)

        writer.name("cancel_at_period_end")
        nullableBooleanAdapter.toJson(writer, value_.cancelAtPeriodEnd)

        writer.endObject()
    }
}
