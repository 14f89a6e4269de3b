/*
 * Reads and writes GeoInfo as a JSON object with continent, country and state keys. continent and
 * country must be present and non-null, or fromJson throws. state is optional and is tracked by
 * one mask bit. If state was present, the primary constructor is called; otherwise a cached
 * reflective constructor lets GeoInfo's default for state apply.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeoInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeoInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "continent",
            "country",
            "state",
        )

    /**
     * A non-null adapter for the two required fields; fromJson turns a JSON null from it into an
     * exception.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "continent",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "state",
        )

    @Volatile
    private var constructorRef: Constructor<GeoInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeoInfo)"

    override fun fromJson(reader: JsonReader): GeoInfo {
        var continent: String? = null
        var country: String? = null
        var state: String? = null
        // Only bit 0x4, for state, is ever cleared. continent and country have no defaults, so
        // they never touch the mask.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key with a null value throws through Util.unexpectedNull. A
                    // missing key is only caught after the loop, by Util.missingProperty.
                    continent =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "continent",
                            "continent",
                            reader,
                        )
                }

                1 -> {
                    country =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "country",
                            "country",
                            reader,
                        )
                }

                2 -> {
                    state =
                        nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFB is -1 with bit 0x4 cleared, meaning state was present, even if null. For
        // {"continent":"EU","country":"FR"} the mask stays -1 and the else branch runs.
        return if (mask == 0xFFFFFFFB.toInt()) {
            @Suppress("UNCHECKED_CAST")
            GeoInfo(
                continent = continent ?: throw Util.missingProperty("continent", "continent", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                state = state,
            )
        } else {
            // This constructor takes the three values, the mask and a marker. The set 0x4 bit
            // makes it use state's default, which is null, so both branches give the same result
            // when state is missing.
            val localConstructor: Constructor<GeoInfo> =
                this.constructorRef ?: GeoInfo::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                continent ?: throw Util.missingProperty("continent", "continent", reader),
                country ?: throw Util.missingProperty("country", "country", reader),
                state,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GeoInfo?,
    ) {
        // Null input throws; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("continent")
        stringAdapter.toJson(writer, value_.continent)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
