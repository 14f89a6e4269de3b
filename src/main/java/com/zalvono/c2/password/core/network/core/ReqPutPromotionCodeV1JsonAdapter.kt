/*
 * Converts ReqPutPromotionCodeV1 to and from a JSON object keyed by event_name, max_redemptions
 * and enabled. fromJson reads each known key into a local, skips unknown ones, and records in a
 * bit mask which optional keys appeared. It then builds the object either with the plain
 * constructor or with Kotlin's default-argument constructor, which takes that mask and fills the
 * absent parameters with their defaults. That constructor is looked up lazily and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ReqPutPromotionCodeV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqPutPromotionCodeV1>() {
    /**
     * The order here must match the branches below: 0 is event_name, 1 is max_redemptions, 2 is
     * enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("event_name", "max_redemptions",
            "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "eventName")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "maxRedemptions")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<ReqPutPromotionCodeV1>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ReqPutPromotionCodeV1 {
        var eventName: String? = null
        var maxRedemptions: Long? = null
        var enabled: Boolean? = null

        reader.beginObject()
        // Cleared bits mark parameters present in the JSON; set bits fall back to defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eventName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventName",
                            "event_name", reader)
                }
                1 -> {
                    maxRedemptions = nullableLongAdapter.fromJson(reader)
                    // Bit 1 matches the position of maxRedemptions among the constructor
                    // parameters. The bit is cleared even when the JSON value is null, so an
                    // explicit null is passed through as given rather than replaced by the
                    // default.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0x00000007.inv()) {
            return ReqPutPromotionCodeV1(eventName ?: throw Util.missingProperty("eventName",
                    "event_name", reader), maxRedemptions, enabled)
        } else {
            // The default-argument constructor takes the real parameters, then the mask as an Int,
            // then a marker slot. A set bit tells it to use the declared default for that
            // position. For example, with only event_name present the mask stays -1, and both
            // optional fields get their default null.
            val localConstructor: Constructor<ReqPutPromotionCodeV1> = this.constructorRef
                    ?: ReqPutPromotionCodeV1::class.java.getDeclaredConstructor(String::class.java,
                            Long::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    eventName ?: throw Util.missingProperty("eventName", "event_name", reader),
                    maxRedemptions,
                    enabled,
                    mask0,
                    null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReqPutPromotionCodeV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        // Null optional values still go through their nullable adapters, so whether the key is
        // emitted depends on the writer's setting for serializing nulls.
        writer.name("max_redemptions")
        nullableLongAdapter.toJson(writer, value_.maxRedemptions)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReqPutPromotionCodeV1)"
}
