/*
 * Reads and writes ResponseEncryptionInfo as a JSON object with one required "data" member, and
 * hands the nested value to whatever adapter Moshi supplies for EncryptionInfo. fromJson loops
 * over the names, passes "data" to that adapter and skips everything else. A null or absent "data"
 * raises an exception that names the property and the reader's path. toJson refuses a null wrapper
 * and writes only "data".
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseEncryptionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseEncryptionInfo>() {
  /**
   * 44 is 21 prefix characters plus 22 for "ResponseEncryptionInfo" plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ResponseEncryptionInfo").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val encryptionInfoAdapter: JsonAdapter<EncryptionInfo> =
      moshi.adapter(EncryptionInfo::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): ResponseEncryptionInfo {
    var data_: EncryptionInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            data_ = encryptionInfoAdapter.fromJson(reader)
            if (data_ == null) {
              throw Util.unexpectedNull("data_", "data", reader)
            }
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the object is built, so on return the reader sits just
    // past this object.
    reader.endObject()
    return ResponseEncryptionInfo(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ResponseEncryptionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    encryptionInfoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
