/*
 * Reads and writes ReqItemV1 as a JSON object with the keys "service", "sub_items", "trial" and
 * "trial_days". The constructor asks the given Moshi for one delegate adapter per field type, and
 * both directions pass each value through them. fromJson gathers values into nullable locals while
 * it scans names, then builds the object only after the closing brace, so key order in the input
 * does not matter. All four fields are required: a JSON null throws as soon as it is read, and a
 * missing key throws at the end.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReqItemV1JsonAdapter(moshi: Moshi) : JsonAdapter<ReqItemV1>() {
  /**
   * selectName returns the position of a matched name in this list, so the branches 0 to 3 in
   * fromJson must stay in step with this order; an unmatched name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("service", "sub_items", "trial",
      "trial_days")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "service")

  /**
   * The parameterized type makes Moshi supply an adapter that reads and writes each list element
   * as PlanItemV1.
   */
  private val listOfPlanItemV1Adapter: JsonAdapter<List<PlanItemV1>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanItemV1::class.java), emptySet(),
      "subItems")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "trial")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "trialDays")

  override fun toString(): String = "GeneratedJsonAdapter(ReqItemV1)"

  override fun fromJson(reader: JsonReader): ReqItemV1 {
    var service: String? = null
    var subItems: List<PlanItemV1>? = null
    var trial: Boolean? = null
    var trialDays: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
            "service", reader)
        1 -> subItems = listOfPlanItemV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subItems", "sub_items", reader)
        2 -> trial = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trial", "trial",
            reader)
        3 -> trialDays = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trialDays",
            "trial_days", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A local that is still null here means its key never appeared, because an explicit null has
    // already thrown; a repeated key keeps only its last value.
    reader.endObject()
    return ReqItemV1(
        service = service ?: throw Util.missingProperty("service", "service", reader),
        subItems = subItems ?: throw Util.missingProperty("subItems", "sub_items", reader),
        trial = trial ?: throw Util.missingProperty("trial", "trial", reader),
        trialDays = trialDays ?: throw Util.missingProperty("trialDays", "trial_days", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReqItemV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("service")
    stringAdapter.toJson(writer, value_.service)
    writer.name("sub_items")
    listOfPlanItemV1Adapter.toJson(writer, value_.subItems)
    writer.name("trial")
    booleanAdapter.toJson(writer, value_.trial)
    writer.name("trial_days")
    longAdapter.toJson(writer, value_.trialDays)
    writer.endObject()
  }
}
