/*
 * Converts TenantLogsSearchResponse to and from a JSON object with the keys logs and total_count.
 * fromJson reads the keys in any order into nullable locals and hands each value to a Moshi
 * adapter fetched once in the constructor. It builds the data class only after the closing brace,
 * so a missing or null field throws a JsonDataException instead of getting a default. toJson
 * writes both keys in a fixed order through the same delegate adapters.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TenantLogsSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TenantLogsSearchResponse>() {
  /**
   * Positions here are the indexes selectName returns, so 0 means logs and 1 means total_count;
   * reordering the names means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("logs", "total_count")

  private val listOfActivityLogModelAdapter: JsonAdapter<List<ActivityLogModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActivityLogModel::class.java),
      emptySet(), "logs")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "totalCount")

  /**
   * The capacity of 46 is exactly the 21 characters of the prefix, the 24 of the class name and
   * one closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TenantLogsSearchResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TenantLogsSearchResponse {
    var logs: List<ActivityLogModel>? = null
    var totalCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> logs = listOfActivityLogModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("logs", "logs", reader)
        1 -> totalCount = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("totalCount", "total_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TenantLogsSearchResponse(
        logs = logs ?: throw Util.missingProperty("logs", "logs", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total_count", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TenantLogsSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("logs")
    listOfActivityLogModelAdapter.toJson(writer, value_.logs)
    writer.name("total_count")
    longAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
