/*
 * Converts ReqPostPromotionEventV1 to and from a JSON object, using one Moshi adapter per field
 * type that is built when this adapter is created. fromJson gathers each known key into a local
 * and skips unknown ones. A bitmask tracks whether data and expireTime appeared, and that mask
 * picks either the direct constructor or a cached reflective defaults constructor. Required fields
 * are checked twice: an explicit null throws as it is read, and an absent key throws once the
 * object closes. toJson always writes all seven keys in declaration order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqPostPromotionEventV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqPostPromotionEventV1>() {
    /**
     * The order of these names defines the indices that the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "data",
        "expire_time", "service_region", "created_by", "plans")

    /**
     * Shared by id, description and createdBy; null checks are done at the call sites.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Reads data as a generic JSON value, so any nested structure is accepted without a fixed
     * type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "data")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "expireTime")

    private val reqPostPromotionEventV1ServiceRegionAdapter: JsonAdapter<ReqPostPromotionEventV1ServiceRegion> =
            moshi.adapter(ReqPostPromotionEventV1ServiceRegion::class.java, emptySet(),
                    "serviceRegion")

    /**
     * Built from a parameterized type so that list elements are decoded as ReqItemV1 rather than
     * as untyped values.
     */
    private val listOfReqItemV1Adapter: JsonAdapter<List<ReqItemV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReqItemV1::class.java),
                    emptySet(), "plans")

    /**
     * Holds the defaults constructor after the first lookup so later objects without data or
     * expireTime skip the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<ReqPostPromotionEventV1>? = null

    /**
     * 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ReqPostPromotionEventV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostPromotionEventV1 {
        var id: String? = null
        var description: String? = null
        var data: Any? = null
        var expireTime: Long? = null
        var serviceRegion: ReqPostPromotionEventV1ServiceRegion? = null
        var createdBy: String? = null
        var plans: List<ReqItemV1>? = null
        // Only bits 2 and 3 (the constructor positions of data and expireTime) are ever cleared,
        // and each is cleared when its key appears, even if the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, so extra fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader)
                2 -> {
                    // A null here is kept and clears the bit, so an explicit null and a missing
                    // key both end up null.
                    data = nullableAnyAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    expireTime = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> serviceRegion = reqPostPromotionEventV1ServiceRegionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceRegion", "service_region", reader)
                5 -> createdBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdBy", "created_by", reader)
                6 -> plans = listOfReqItemV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "plans", "plans", reader)
            }
        }
        reader.endObject()
        // -1 minus 4 minus 8 is -13, so both optional keys appeared; a body without expire_time
        // leaves -5 and goes to the reflective branch.
        return if (mask == -13) {
            // Call fully-positional constructor if it found all constructor arguments.
            @Suppress("UNCHECKED_CAST")
            ReqPostPromotionEventV1(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    description = description ?: throw Util.missingProperty("description",
                            "description", reader),
                    data = data,
                    expireTime = expireTime,
                    serviceRegion = serviceRegion ?: throw Util.missingProperty("serviceRegion",
                            "service_region", reader),
                    createdBy = createdBy ?: throw Util.missingProperty("createdBy", "created_by",
                            reader),
                    plans = plans ?: throw Util.missingProperty("plans", "plans", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ReqPostPromotionEventV1::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Any::class.java, Long::class.javaObjectType, ReqPostPromotionEventV1ServiceRegion::class.java, String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            // mask tells the defaults constructor which of data and expireTime to replace, and the
            // final null fills the marker parameter.
            localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), description ?: throw Util.missingProperty("description", "description", reader), data, expireTime, serviceRegion ?: throw Util.missingProperty("serviceRegion", "service_region", reader), createdBy ?: throw Util.missingProperty("createdBy", "created_by", reader), plans ?: throw Util.missingProperty("plans", "plans", reader), mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReqPostPromotionEventV1?) {
        // Only non-null values are written; a null must be handled by wrapping this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("data")
        // Nulls in data or expireTime are passed on, and the writer's serializeNulls setting
        // decides whether those keys appear.
        nullableAnyAdapter.toJson(writer, value_.data)
        writer.name("expire_time")
        nullableLongAdapter.toJson(writer, value_.expireTime)
        writer.name("service_region")
        reqPostPromotionEventV1ServiceRegionAdapter.toJson(writer, value_.serviceRegion)
        writer.name("created_by")
        stringAdapter.toJson(writer, value_.createdBy)
        writer.name("plans")
        listOfReqItemV1Adapter.toJson(writer, value_.plans)
        writer.endObject()
    }
}
