/*
 * Converts JSON objects with the keys has_changes, last_modified_time, pairs and prefix to and
 * from CheckPrefixResultBatch. The constructor takes one value adapter per field from the given
 * Moshi instance. fromJson reads keys in any order into nullable locals and builds the object only
 * after the closing brace, while toJson writes all four keys in a fixed order. The pairs array
 * goes through Moshi's list adapter, which reads each element with whatever adapter Moshi holds
 * for CheckPrefixResultPair.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class CheckPrefixResultBatchJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckPrefixResultBatch>() {
  /**
   * Each name's position here is the number selectName returns in fromJson, so reordering these
   * strings without reordering the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("has_changes", "last_modified_time", "pairs", "prefix")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasChanges")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "lastModifiedTime")

  private val listOfCheckPrefixResultPairAdapter:
      JsonAdapter<List<CheckPrefixResultPair>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CheckPrefixResultPair::class.java), emptySet(), "pairs")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prefix")

  /**
   * 44 is the exact length of the result: 21 characters before the type name, 22 for the type name
   * and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CheckPrefixResultBatch").append(')') }

  public override fun fromJson(reader: JsonReader): CheckPrefixResultBatch {
    var hasChanges: Boolean? = null
    var lastModifiedTime: Long? = null
    var pairs: List<CheckPrefixResultPair>? = null
    var prefix: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice keeps the last value read, and a value adapter that yields null fails at
      // once with unexpectedNull.
      when (reader.selectName(options)) {
        0 -> hasChanges = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasChanges", "has_changes", reader)
        1 -> lastModifiedTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastModifiedTime", "last_modified_time", reader)
        2 -> pairs = listOfCheckPrefixResultPairAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pairs", "pairs", reader)
        3 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
            "prefix", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value, of any
          // shape, are skipped to reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject, so for example a missing prefix throws
    // missingProperty naming both prefix and its JSON key.
    return CheckPrefixResultBatch(
        hasChanges = hasChanges ?: throw Util.missingProperty("hasChanges", "has_changes", reader),
        lastModifiedTime = lastModifiedTime ?: throw Util.missingProperty("lastModifiedTime",
            "last_modified_time", reader),
        pairs = pairs ?: throw Util.missingProperty("pairs", "pairs", reader),
        prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckPrefixResultBatch?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_changes")
    booleanAdapter.toJson(writer, value_.hasChanges)
    writer.name("last_modified_time")
    longAdapter.toJson(writer, value_.lastModifiedTime)
    writer.name("pairs")
    listOfCheckPrefixResultPairAdapter.toJson(writer, value_.pairs)
    writer.name("prefix")
    stringAdapter.toJson(writer, value_.prefix)
    writer.endObject()
  }
}
