/*
 * Converts TosResponse to and from a JSON object whose only member is the required boolean seen.
 * Decoding skips unknown members. An explicit null or an absent seen each throw, so the
 * constructor only runs with a real value. Encoding refuses a null TosResponse instead of writing
 * JSON null.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class TosResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TosResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seen",
    )


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "seen"
    )


    /**
     * Capacity 33 matches GeneratedJsonAdapter(TosResponse): 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TosResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TosResponse {
        reader.beginObject()
        var seen: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated seen key overwrites the earlier value, so the last one wins.
                0 -> seen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("seen", "seen",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This point is reached only after endObject, so a missing seen is reported only once the
        // whole object has been consumed.
        return TosResponse(
            seen = seen ?: throw missingProperty("seen", "seen", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TosResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seen")
        booleanAdapter.toJson(writer, value_.seen)
        writer.endObject()
    }
}
