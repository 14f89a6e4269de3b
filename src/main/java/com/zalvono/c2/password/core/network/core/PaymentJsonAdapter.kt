/*
 * Converts Payment to and from a JSON object with Moshi, using one shared String adapter for all
 * three fields. fromJson walks the object's keys once and matches each against a fixed options
 * table by index. Each value goes into a nullable local, and only after endObject does it check
 * that all three were seen. toJson writes the three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    /**
     * The index order here fixes the when branches in fromJson: 0 is name, 1 is type and 2 is
     * last4, so any reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "last4")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }

    override fun fromJson(reader: JsonReader): Payment {
        var name: String? = null
        var type: String? = null
        var last4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and a repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                2 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4",
                        "last4", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key present with a JSON null value fails earlier with unexpectedNull, while a key
        // absent entirely fails here with missingProperty.
        return Payment(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("last4")
        stringAdapter.toJson(writer, value_.last4)
        writer.endObject()
    }
}
