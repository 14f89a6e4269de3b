/*
 * Converts RecipientHistoryModel to and from JSON, handing the nested email object to an
 * EmailModel adapter and view_count to a long adapter. Unlike view_count, email may be absent or
 * null in the input and is then passed through as null. toJson writes both keys, email included.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecipientHistoryModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipientHistoryModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "view_count")

  private val emailModelAdapter: JsonAdapter<EmailModel> = moshi.adapter(EmailModel::class.java,
      emptySet(), "email")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "viewCount")

  override fun toString(): String = "GeneratedJsonAdapter(RecipientHistoryModel)"

  override fun fromJson(reader: JsonReader): RecipientHistoryModel {
    var email: EmailModel? = null
    var viewCount: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so a JSON null or a missing email leaves email null instead
        // of throwing.
        0 -> email = emailModelAdapter.fromJson(reader)
        1 -> viewCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewCount",
            "view_count", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipientHistoryModel(
        email = email,
        viewCount = viewCount ?: throw Util.missingProperty("viewCount", "view_count", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipientHistoryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    // The email key is written even when the value is null; how that null appears is decided by
    // emailModelAdapter.
    emailModelAdapter.toJson(writer, value_.email)
    writer.name("view_count")
    longAdapter.toJson(writer, value_.viewCount)
    writer.endObject()
  }
}
