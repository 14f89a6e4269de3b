/*
 * Converts ReqPutPromotionEventV1 to and from JSON with the optional keys expire_time and enabled.
 * fromJson reads known keys into locals, skips the rest, and clears one mask bit for each key it
 * sees. It uses the plain constructor when both keys appeared, and otherwise the cached
 * default-argument constructor with that mask.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ReqPutPromotionEventV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqPutPromotionEventV1>() {
    /**
     * The order here must match the when branches: index 0 is expire_time and index 1 is enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expire_time", "enabled")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "expireTime")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<ReqPutPromotionEventV1>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ReqPutPromotionEventV1 {
        var expireTime: Long? = null
        var enabled: Boolean? = null

        reader.beginObject()
        // Cleared bits mark parameters present in the JSON; set bits fall back to defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expireTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // An unknown name and its value, including any nested object or array, are
                    // skipped whole, so the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals ~3 (-4) only when bits 0 and 1 were both cleared. That means both keys
        // appeared, even if their values were null.
        if (mask0 == 0x00000003.inv()) {
            return ReqPutPromotionEventV1(expireTime, enabled)
        } else {
            val localConstructor: Constructor<ReqPutPromotionEventV1> = this.constructorRef
                    ?: ReqPutPromotionEventV1::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: the input {"enabled": true} leaves the mask at -3 with bit 0 still set. So
            // expireTime takes its default null and enabled is true. The final null fills the
            // marker parameter.
            return localConstructor.newInstance(expireTime, enabled, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ReqPutPromotionEventV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expire_time")
        nullableLongAdapter.toJson(writer, value_.expireTime)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReqPutPromotionEventV1)"
}
