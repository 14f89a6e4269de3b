/*
 * Converts SubscriptionCurrentPhaseItems to and from a JSON object whose only recognised key,
 * data, holds an array of SubscriptionData. Reading skips any other key and requires data to be
 * present and non-null. Writing emits only that key and throws on a null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SubscriptionCurrentPhaseItemsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionCurrentPhaseItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Requests an adapter for the parameterized type List<SubscriptionData>, so each element is
   * converted by whatever adapter Moshi resolves for SubscriptionData.
   */
  private val listOfSubscriptionDataAdapter: JsonAdapter<List<SubscriptionData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionData::class.java),
      emptySet(), "data")

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SubscriptionCurrentPhaseItems").append(')') }

  public override fun fromJson(reader: JsonReader): SubscriptionCurrentPhaseItems {
    var data_: List<SubscriptionData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data_ = listOfSubscriptionDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and yields an empty list; only a missing data key fails here.
    return SubscriptionCurrentPhaseItems(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: SubscriptionCurrentPhaseItems?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfSubscriptionDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
