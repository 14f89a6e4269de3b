/*
 * Converts C2UserSearchResponse to and from a JSON object whose one recognised key is users. The
 * list is handled by a Moshi list adapter that reads each element with the C2UserModel adapter, so
 * a single malformed user fails the whole response. Unknown keys are skipped.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class C2UserSearchResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<C2UserSearchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("users")

  private val listOfC2UserModelAdapter: JsonAdapter<List<C2UserModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, C2UserModel::class.java),
      emptySet(), "users")

  /**
   * Capacity 42 equals 21 characters of GeneratedJsonAdapter( plus 20 of C2UserSearchResponse plus
   * one parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("C2UserSearchResponse").append(')') }

  override fun fromJson(reader: JsonReader): C2UserSearchResponse {
    var users: List<C2UserModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> users = listOfC2UserModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users",
            "users", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent users key throws missingProperty, while an empty array is accepted and yields an
    // empty list.
    return C2UserSearchResponse(
        users = users ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: C2UserSearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    listOfC2UserModelAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
