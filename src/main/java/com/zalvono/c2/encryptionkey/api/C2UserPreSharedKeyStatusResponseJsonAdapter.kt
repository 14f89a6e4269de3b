/*
 * Reads and writes C2UserPreSharedKeyStatusResponse as a JSON object with a boolean "created" and
 * a string list "not_created_c2_user_ids". fromJson stores each field in a nullable local while it
 * scans the names. It builds the response only after the object closes. toJson writes both fields
 * through the same two delegate adapters.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class C2UserPreSharedKeyStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<C2UserPreSharedKeyStatusResponse>() {
  public override fun toString(): String = "GeneratedJsonAdapter(C2UserPreSharedKeyStatusResponse)"

  /**
   * The order of names here must match the when branches in fromJson: "created" is index 0 and
   * "not_created_c2_user_ids" is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("created",
      "not_created_c2_user_ids")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "created")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "notCreatedC2UserIds")

  public override fun fromJson(reader: JsonReader): C2UserPreSharedKeyStatusResponse {
    var created: Boolean? = null
    var notCreatedC2UserIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped along with their value. If a key appears twice, the
      // later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here. A missing key is a separate case, detected only
        // after the loop.
        0 -> created = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
        1 -> notCreatedC2UserIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notCreatedC2UserIds", "not_created_c2_user_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"created": true} ends the loop with notCreatedC2UserIds still null, so
    // missingProperty throws instead of a response being built.
    return C2UserPreSharedKeyStatusResponse(
        created = created ?: throw Util.missingProperty("created", "created", reader),
        notCreatedC2UserIds = notCreatedC2UserIds ?: throw
            Util.missingProperty("notCreatedC2UserIds", "not_created_c2_user_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: C2UserPreSharedKeyStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("created")
    booleanAdapter.toJson(writer, value_.created)
    writer.name("not_created_c2_user_ids")
    listOfStringAdapter.toJson(writer, value_.notCreatedC2UserIds)
    writer.endObject()
  }
}
