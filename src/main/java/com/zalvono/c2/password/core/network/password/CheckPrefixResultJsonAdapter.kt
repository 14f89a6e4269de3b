/*
 * Reads and writes CheckPrefixResult as a JSON object whose one known key, batch, holds an array,
 * and each element goes through the adapter Moshi resolves for CheckPrefixResultBatch. Keys other
 * than batch are skipped, and the result is built after the object closes.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class CheckPrefixResultJsonAdapter(moshi: Moshi) : JsonAdapter<CheckPrefixResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("batch")

  private val listOfCheckPrefixResultBatchAdapter:
      JsonAdapter<List<CheckPrefixResultBatch>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CheckPrefixResultBatch::class.java), emptySet(), "batch")

  /**
   * 39 is the exact result length: 21 + 17 for the type name + 1.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CheckPrefixResult").append(')') }

  public override fun fromJson(reader: JsonReader): CheckPrefixResult {
    var batch: List<CheckPrefixResultBatch>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> batch = listOfCheckPrefixResultBatchAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("batch", "batch", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty batch array passes and gives an empty list; only an absent key or a null value
    // fails.
    return CheckPrefixResult(
        batch = batch ?: throw Util.missingProperty("batch", "batch", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CheckPrefixResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("batch")
    listOfCheckPrefixResultBatchAdapter.toJson(writer, value_.batch)
    writer.endObject()
  }
}
