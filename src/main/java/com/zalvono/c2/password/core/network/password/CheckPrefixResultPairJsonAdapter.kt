/*
 * Converts JSON objects with the keys count and suffix to and from CheckPrefixResultPair, and is
 * the adapter Moshi finds for CheckPrefixResultPair values through that class's JsonClass
 * annotation. fromJson collects both fields in any order and skips unknown keys, while toJson
 * always writes count before suffix.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class CheckPrefixResultPairJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckPrefixResultPair>() {
  /**
   * Index 0 is count and 1 is suffix, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "suffix")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "suffix")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CheckPrefixResultPair").append(')') }

  public override fun fromJson(reader: JsonReader): CheckPrefixResultPair {
    var count: Long? = null
    var suffix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // count goes through Moshi's Long adapter, so the JSON value has to be a number that fits
        // in a Long.
        0 -> count = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        1 -> suffix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suffix",
            "suffix", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required: for {"count": 3, "extra": 1} the extra key is skipped, suffix
    // stays null, and missingProperty is thrown for suffix.
    return CheckPrefixResultPair(
        count = count ?: throw Util.missingProperty("count", "count", reader),
        suffix = suffix ?: throw Util.missingProperty("suffix", "suffix", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckPrefixResultPair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The value's fields are written in this fixed order whatever order they were read in.
    writer.beginObject()
    writer.name("count")
    longAdapter.toJson(writer, value_.count)
    writer.name("suffix")
    stringAdapter.toJson(writer, value_.suffix)
    writer.endObject()
  }
}
