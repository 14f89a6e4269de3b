/*
 * Converts ErrorReport values to and from JSON objects with Moshi, keyed by the ten names in
 * options. fromJson reads keys in any order and skips unknown ones. Each key it finds clears its
 * own bit in a mask. If all ten keys were found, it builds the object directly; otherwise it uses
 * a cached reflective constructor that fills absent properties with defaults. toJson writes the
 * ten names back in a fixed order. Every property goes through a nullable adapter, so a JSON null
 * is kept as null rather than rejected.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorReportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorReport>() {
    /**
     * A name's position in this list is the index selectName returns and fromJson switches on, so
     * reordering names means changing the when branches and mask bits to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "synouid",
            "service",
            "url",
            "method",
            "status",
            "error",
            "count",
            "date",
            "trace_id",
            "client_version",
        )

    /**
     * Shared by all eight string properties, not only synouid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "synouid",
        )

    /**
     * Boxed types are looked up so these adapters accept a JSON null for count and date.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "count",
        )

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "date",
        )

    /**
     * Caches the reflective constructor lookup across calls; it is volatile so a constructor found
     * on one thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorReport>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ErrorReport)"

    override fun fromJson(reader: JsonReader): ErrorReport {
        var synouid: String? = null
        var service: String? = null
        var url: String? = null
        var method: String? = null
        var status: String? = null
        var error: String? = null
        var count: Long? = null
        var date: Double? = null
        var traceId: String? = null
        var clientVersion: String? = null
        // All bits start set; bit i (0x1 for synouid up to 0x200 for client_version) is cleared
        // when key i is read, even if its value is null. For {"url":"x","count":3} the mask
        // becomes -1 and not 0x4 and not 0x40, which is 0xFFFFFFBB.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated key overwrites the earlier value, and its bit is already clear.
                0 -> {
                    synouid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00001.inv()
                }

                1 -> {
                    service = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00002.inv()
                }

                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00004.inv()
                }

                3 -> {
                    method = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00008.inv()
                }

                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00010.inv()
                }

                5 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00020.inv()
                }

                6 -> {
                    count = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x00040.inv()
                }

                7 -> {
                    date = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x00080.inv()
                }

                8 -> {
                    traceId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }

                9 -> {
                    clientVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0200.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 means the low ten bits were all cleared, so every key appeared and the
        // primary constructor can take the values as read.
        return if (mask == 0xFFFFFC00.toInt()) {
            ErrorReport(
                synouid,
                service,
                url,
                method,
                status,
                error,
                count,
                date,
                traceId,
                clientVersion,
            )
        } else {
            // If any key is missing, the constructor that takes the mask and a marker is used.
            // Each bit still set asks for that parameter's default, so an absent url gets
            // ErrorReport's default while an explicit null url stays null.
            val localConstructor: Constructor<ErrorReport> =
                this.constructorRef ?: ErrorReport::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Double::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                synouid,
                service,
                url,
                method,
                status,
                error,
                count,
                date,
                traceId,
                clientVersion,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ErrorReport?,
    ) {
        // A null report is refused; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property name is written in this fixed order. Whether a null value appears as null
        // or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("synouid")
        nullableStringAdapter.toJson(writer, value_.synouid)
        writer.name("service")
        nullableStringAdapter.toJson(writer, value_.service)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("count")
        nullableLongAdapter.toJson(writer, value_.count)
        writer.name("date")
        nullableDoubleAdapter.toJson(writer, value_.date)
        writer.name("trace_id")
        nullableStringAdapter.toJson(writer, value_.traceId)
        writer.name("client_version")
        nullableStringAdapter.toJson(writer, value_.clientVersion)
        writer.endObject()
    }
}
