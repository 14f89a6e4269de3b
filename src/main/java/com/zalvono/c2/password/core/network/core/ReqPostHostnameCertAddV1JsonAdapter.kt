/*
 * Converts ReqPostHostnameCertAddV1 to and from JSON objects with Moshi. fromJson reads keys in
 * any order, matches them by index against options, and records in a bit mask which defaulted
 * properties were seen. It then calls the primary constructor directly, or, when a defaulted
 * property was absent, a reflective constructor that fills in defaults from the mask. toJson
 * writes all four keys every time, and the nullable adapters pass null values through.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReqPostHostnameCertAddV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReqPostHostnameCertAddV1>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so this order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host_id", "fqdn", "cert",
            "key")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "hostId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "fqdn")

    /**
     * This one non-null String adapter serves both cert and key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "cert")

    @Volatile
    private var constructorRef: Constructor<ReqPostHostnameCertAddV1>? = null

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("ReqPostHostnameCertAddV1").append(')') }

    override fun fromJson(reader: JsonReader): ReqPostHostnameCertAddV1 {
        var hostId: Long? = null
        var fqdn: String? = null
        var cert: String? = null
        var key: String? = null
        // All bits start set; bit 0 clears when host_id is read and bit 1 when fqdn is read. For
        // example, if only fqdn is present, the mask ends as 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    hostId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    fqdn = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // An explicit JSON null for cert or key fails at once, whereas host_id and fqdn
                // accept null.
                2 -> cert = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cert", "cert", reader)
                3 -> key = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both low bits cleared means both defaulted keys were seen, so no default has to be
        // supplied.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults were present, we can call the constructor
            return ReqPostHostnameCertAddV1(
                hostId = hostId,
                fqdn = fqdn,
                cert = cert ?: throw Util.missingProperty("cert", "cert", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructorRef: Constructor<ReqPostHostnameCertAddV1> = this.constructorRef ?:
                    ReqPostHostnameCertAddV1::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                    }
            // mask0 tells the synthetic constructor which parameters to replace with their
            // defaults, and the trailing null fills its marker parameter.
            return constructorRef.newInstance(
                hostId,
                fqdn,
                cert ?: throw Util.missingProperty("cert", "cert", reader),
                key ?: throw Util.missingProperty("key", "key", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReqPostHostnameCertAddV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_id")
        this.nullableLongAdapter.toJson(writer, value.hostId)
        writer.name("fqdn")
        this.nullableStringAdapter.toJson(writer, value.fqdn)
        writer.name("cert")
        this.stringAdapter.toJson(writer, value.cert)
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
