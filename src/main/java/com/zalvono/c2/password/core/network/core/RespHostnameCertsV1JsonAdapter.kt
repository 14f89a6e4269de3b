/*
 * Converts a JSON object holding one "data" array to RespHostnameCertsV1 and back. It delegates
 * the array to a list adapter that Moshi builds around the element adapter for RespHostnameCertV1.
 * Keys other than data are skipped, while a missing or null data throws.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RespHostnameCertsV1JsonAdapter: JsonAdapter<RespHostnameCertsV1> {

  private  val options: JsonReader.Options

 private  val listOfRespHostnameCertV1Adapter: JsonAdapter<List<RespHostnameCertV1>>


  constructor( moshi: Moshi) : super() {
    val tmpOptions: JsonReader.Options = JsonReader.Options.of("data")
    this.options = tmpOptions

  // MutableList::class.java is java.util.List, so this asks Moshi for a List<RespHostnameCertV1>
  // adapter, and each element goes through the element type's own adapter.
  val tmpListOfRespHostnameCertV1Adapter: JsonAdapter<List<RespHostnameCertV1>> = moshi.adapter<List<RespHostnameCertV1>>(Types.newParameterizedType(MutableList::class.java, RespHostnameCertV1::class.java), emptySet(), "data")
    this.listOfRespHostnameCertV1Adapter = tmpListOfRespHostnameCertV1Adapter
  }

  override fun toString(): String  = buildString(41) {
        append("GeneratedJsonAdapter(").append("RespHostnameCertsV1").append(')')
    }

  override fun fromJson(reader: JsonReader): RespHostnameCertsV1  {
    var data_: List<RespHostnameCertV1>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // Only null is rejected, so an empty array is accepted and yields an empty list.
          data_ = this.listOfRespHostnameCertV1Adapter.fromJson(reader)
          if (data_ == null) {
              throw Util.unexpectedNull("data_", "data", reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key's value is skipped whole, even if it is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (data_ == null) {
        throw Util.missingProperty("data_", "data", reader)
    }
    return RespHostnameCertsV1(
        data = data_
        )
  }

  /**
   * Null throws instead of writing JSON null. Only the data key is written.
   */
  override fun toJson(writer: JsonWriter, value_: RespHostnameCertsV1?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.listOfRespHostnameCertV1Adapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
