/*
 * Converts RedeemErrorV1 objects to and from JSON objects with the keys service, service_region,
 * return_code, plan_name and usage, handing each value to a sub-adapter taken from the Moshi
 * instance at construction. Reading accepts keys in any order and rejects a null or absent service
 * or return_code. It also keeps a bit mask of which nullable fields appeared. When all of them
 * appeared, the primary constructor is called. Otherwise the Kotlin defaults constructor is found
 * by reflection, cached in constructorRef and given the mask. Writing always emits the five keys
 * in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedeemErrorV1JsonAdapter(moshi: Moshi) : JsonAdapter<RedeemErrorV1>() {
    /**
     * selectName returns a key's position in this list, so this order fixes the branches in
     * fromJson: 0 is service, 1 is service_region, 4 is usage.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("service",
            "service_region", "return_code", "plan_name", "usage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "service")

    /**
     * One adapter serves all three optional fields; the name argument does not choose a JSON key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "serviceRegion")

    private val redeemErrorV1ReturnCodeAdapter:
            JsonAdapter<RedeemErrorV1ReturnCode> =
            moshi.adapter(RedeemErrorV1ReturnCode::class.java, emptySet(), "returnCode")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RedeemErrorV1").append(')')
    }

    override fun fromJson(reader: JsonReader): RedeemErrorV1 {
        var service: String? = null
        var serviceRegion: String? = null
        var returnCode: RedeemErrorV1ReturnCode? = null
        var planName: String? = null
        var usage: String? = null

        // Every bit starts set, and a set bit tells the defaults constructor to use that
        // parameter's default, so each optional field clears its own bit when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    service = stringAdapter.fromJson(reader)
                    if (service == null) {
                        throw Util.unexpectedNull("service", "service",
                                reader)
                    }
                }
                1 -> {
                    serviceRegion = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // replaces the default instead of falling back to it.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    returnCode = redeemErrorV1ReturnCodeAdapter.fromJson(reader)
                    if (returnCode == null) {
                        throw Util.unexpectedNull("returnCode", "return_code",
                                reader)
                    }
                }
                3 -> {
                    planName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    usage = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // -27 is -1 with bits 1, 3 and 4 cleared (-1 - 2 - 8 - 16), so this branch runs only when
        // service_region, plan_name and usage were all present.
        if (mask == -27) {
            // All parameters with defaults are set, invoke the constructor directly
            if (service == null) {
                throw Util.missingProperty("service", "service", reader)
            } else if (returnCode == null) {
                throw Util.missingProperty("returnCode", "return_code", reader)
            } else {
                return RedeemErrorV1(
                        service = service as String,
                        serviceRegion = serviceRegion,
                        returnCode = returnCode as RedeemErrorV1ReturnCode,
                        planName = planName,
                        usage = usage
                )
            }
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: RedeemErrorV1::class
                    .java.getDeclaredConstructor(String::class.java, String::class.java,
                    RedeemErrorV1ReturnCode::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caching skips the reflective lookup on later reads; the field is
                        // volatile so other threads see the stored constructor, and a race only
                        // repeats the lookup.
                        this.constructorRef = it
                    }
            if (service == null) {
                throw Util.missingProperty("service", "service", reader)
            } else if (returnCode == null) {
                throw Util.missingProperty("returnCode", "return_code", reader)
            } else {
                // Example: a body with only service, return_code and usage leaves mask at -17 (bit
                // 4 cleared), so bits 1 and 3 stay set and serviceRegion and planName take their
                // defaults.
                return localConstructor.newInstance(
                        service,
                        serviceRegion,
                        returnCode,
                        planName,
                        usage,
                        mask,
                        /* DefaultConstructorMarker */null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RedeemErrorV1?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("service")
        stringAdapter.toJson(writer, value_.service)

        // Null values still go through the nullable adapter, so whether these keys appear depends
        // on the writer's serializeNulls setting.
        writer.name("service_region")
        nullableStringAdapter.toJson(writer, value_.serviceRegion)

        writer.name("return_code")
        redeemErrorV1ReturnCodeAdapter.toJson(writer, value_.returnCode)

        writer.name("plan_name")
        nullableStringAdapter.toJson(writer, value_.planName)

        writer.name("usage")
        nullableStringAdapter.toJson(writer, value_.usage)

        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<RedeemErrorV1>? = null
}
