/*
 * Reads and writes GetResetCodesC2UserKeySetV1Response as a JSON object whose c2_user_key_set
 * entry is an array, with each element handled by whatever adapter Moshi supplies for
 * ResetCodeKeySetResponse. fromJson walks the object's names, keeps the list and discards other
 * keys, then builds the response. A missing or null list fails rather than defaulting to empty.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetResetCodesC2UserKeySetV1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetResetCodesC2UserKeySetV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("c2_user_key_set")

  /**
   * The parameterized List<ResetCodeKeySetResponse> type must be built explicitly because a class
   * literal alone loses the element type to erasure.
   */
  private val listOfResetCodeKeySetResponseAdapter: JsonAdapter<List<ResetCodeKeySetResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResetCodeKeySetResponse::class.java),
      emptySet(), "c2UserKeySet")

  override fun toString(): String =
      buildString(57) {
    append("GeneratedJsonAdapter(").append("GetResetCodesC2UserKeySetV1Response").append(')')
  }

  override fun fromJson(reader: JsonReader): GetResetCodesC2UserKeySetV1Response {
    var c2UserKeySet: List<ResetCodeKeySetResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, apart from the missing-key check after the loop,
        // so the two errors stay distinguishable.
        0 -> c2UserKeySet = listOfResetCodeKeySetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2UserKeySet", "c2_user_key_set", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetResetCodesC2UserKeySetV1Response(
        c2UserKeySet = c2UserKeySet ?: throw Util.missingProperty("c2UserKeySet", "c2_user_key_set",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetResetCodesC2UserKeySetV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("c2_user_key_set")
    listOfResetCodeKeySetResponseAdapter.toJson(writer, value_.c2UserKeySet)
    writer.endObject()
  }
}
