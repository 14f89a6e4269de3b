/*
 * Converts PostTenantLogsV1Body to and from a JSON object with one required logs array. Each
 * element goes through a ManualActivityLogModel list adapter obtained from Moshi. Reading fills a
 * nullable local while scanning names, and builds the body only if logs was seen.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostTenantLogsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostTenantLogsV1Body>() {
  /**
   * selectName returns 0 for logs and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logs")
  private val listOfManualActivityLogModelAdapter: JsonAdapter<List<ManualActivityLogModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ManualActivityLogModel::class.java), emptySet(), "logs")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostTenantLogsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PostTenantLogsV1Body {
    var logs: List<ManualActivityLogModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for logs throws instead of being stored. If logs appears twice,
        // the last value wins.
        0 -> logs = listOfManualActivityLogModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("logs", "logs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing logs key fails here, so an empty object {} is rejected.
    return PostTenantLogsV1Body(
        logs = logs ?: throw Util.missingProperty("logs", "logs", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostTenantLogsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logs")
    listOfManualActivityLogModelAdapter.toJson(writer, value_.logs)
    writer.endObject()
  }
}
