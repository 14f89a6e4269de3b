/*
 * Converts Inquery to and from JSON with Moshi, using one string adapter for all five fields.
 * fromJson first collects each known key into a nullable local, skipping unknown keys. It then
 * builds the object, failing if any field was missing. An explicit JSON null for any field fails
 * at once while reading, so every constructed Inquery has all five strings set.
 */
package com.zalvono.c2.password.core.network.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InqueryJsonAdapter(moshi: Moshi) : JsonAdapter<Inquery>() {
  /**
   * The order here fixes the index in fromJson: full_name is 0 through emailContent at 4, so
   * reordering must keep the `when` branches in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full_name", "email", "country",
      "tel", "emailContent")

  /**
   * The final "fullName" argument only names the field in error messages; the same adapter is
   * reused for email, country, tel and emailContent.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "fullName")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Inquery").append(')')
  }

  public override fun fromJson(reader: JsonReader): Inquery {
    var fullName: String? = null
    var email: String? = null
    var country: String? = null
    var tel: String? = null
    var emailContent: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value throws here; an absent key is caught later by
        // missingProperty.
        0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName",
              "full_name", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
              "country", reader)
        3 -> tel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tel", "tel", reader)
        4 -> emailContent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailContent", "emailContent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a repeated key keeps its last value; any key never seen throws,
    // naming both the Kotlin and JSON names.
    return Inquery(
        fullName = fullName ?: throw Util.missingProperty("fullName", "full_name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        tel = tel ?: throw Util.missingProperty("tel", "tel", reader),
        emailContent = emailContent ?: throw Util.missingProperty("emailContent", "emailContent", reader)
    )
  }

  /**
   * Writes all five keys in a fixed order, whatever order they had on input.
   */
  public override fun toJson(writer: JsonWriter, value_: Inquery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("full_name")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("tel")
    stringAdapter.toJson(writer, value_.tel)
    writer.name("emailContent")
    stringAdapter.toJson(writer, value_.emailContent)
    writer.endObject()
  }
}
