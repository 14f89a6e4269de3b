/*
 * Converts RespPostPromotionRedeemV1 to and from a JSON object whose only required key, data,
 * holds an array. The array is decoded element by element through a List<RedeemErrorV1> adapter
 * obtained from Moshi. Other keys are skipped on read, and toJson writes only the data key.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespPostPromotionRedeemV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<RespPostPromotionRedeemV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfRedeemErrorV1Adapter: JsonAdapter<List<RedeemErrorV1>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    RedeemErrorV1::class.java), emptySet(), "data")

    override fun toString(): String {
        return "GeneratedJsonAdapter(RespPostPromotionRedeemV1)"
    }

    override fun fromJson(reader: JsonReader): RespPostPromotionRedeemV1 {
        var data_: List<RedeemErrorV1>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for data and -1 for any other name. An empty array is accepted
            // and yields an empty list, while a JSON null or a missing key throws.
            when (reader.selectName(options)) {
                0 -> {
                    data_ = listOfRedeemErrorV1Adapter.fromJson(reader)
                    if (data_ == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RespPostPromotionRedeemV1(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RespPostPromotionRedeemV1?) {
        // A null value is refused here, so a caller that needs null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfRedeemErrorV1Adapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
