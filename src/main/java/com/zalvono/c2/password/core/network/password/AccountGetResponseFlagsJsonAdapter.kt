/*
 * Converts AccountGetResponseFlags to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against a prebuilt options table and keeps the values in nullable
 * locals. It skips unknown keys and builds the object only after the closing brace is consumed.
 * toJson writes both keys in a fixed order. One Boolean adapter serves both fields.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountGetResponseFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<AccountGetResponseFlags>() {

  /**
   * The order of these names sets the indexes that selectName returns: 0 is the tutorial flag and
   * 1 is the welcome flag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("omit_tutorial_page",
      "omit_welcome_page")

  /**
   * The adapter is typed Boolean?, so a JSON null comes back as null and is rejected below instead
   * of being unboxed.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(),
      "omitTutorialPage")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AccountGetResponseFlags").append(')') }

  override fun fromJson(reader: JsonReader): AccountGetResponseFlags {
    // A null local means the key has not been seen yet. If a key appears twice, the later value
    // overwrites the earlier one.
    var omitTutorialPage: Boolean? = null
    var omitWelcomePage: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "omit_tutorial_page": null throws here instead of being treated as absent.
          omitTutorialPage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("omitTutorialPage",
              "omit_tutorial_page", reader)
        }
        1 -> {
          omitWelcomePage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("omitWelcomePage",
              "omit_welcome_page", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws. For example, {"omit_welcome_page": true} alone fails, naming
    // omitTutorialPage.
    return AccountGetResponseFlags(
        omitTutorialPage = omitTutorialPage ?: throw Util.missingProperty("omitTutorialPage",
            "omit_tutorial_page", reader),
        omitWelcomePage = omitWelcomePage ?: throw Util.missingProperty("omitWelcomePage",
            "omit_welcome_page", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountGetResponseFlags?) {
    if (value_ == null) {
      // Callers that need to write null must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("omit_tutorial_page")
    booleanAdapter.toJson(writer, value_.omitTutorialPage)
    writer.name("omit_welcome_page")
    booleanAdapter.toJson(writer, value_.omitWelcomePage)
    writer.endObject()
  }
}
