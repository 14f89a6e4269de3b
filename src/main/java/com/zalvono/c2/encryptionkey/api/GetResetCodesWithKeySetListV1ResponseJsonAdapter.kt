/*
 * Converts GetResetCodesWithKeySetListV1Response to and from a JSON object with Moshi, mapping
 * five snake_case keys to its constructor properties. fromJson keeps each value in a nullable
 * local until the object closes, so keys may come in any order and unknown keys are skipped. The
 * String, list and Long adapters are fetched once from Moshi here and used in both directions.
 * toJson writes all five keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetResetCodesWithKeySetListV1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetResetCodesWithKeySetListV1Response>() {
  /**
   * The position of each name here is the case number that selectName returns in fromJson, so the
   * list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "c2_user_key_set_list",
      "encryption_key_id", "id", "last_modified_at")

  /**
   * One String adapter serves aes_key, encryption_key_id and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aesKey")

  private val listOfResetCodeKeySetResponseAdapter: JsonAdapter<List<ResetCodeKeySetResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ResetCodeKeySetResponse::class.java),
      emptySet(), "c2UserKeySetList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastModifiedAt")

  override fun toString(): String = "GeneratedJsonAdapter(GetResetCodesWithKeySetListV1Response)"

  override fun fromJson(reader: JsonReader): GetResetCodesWithKeySetListV1Response {
    reader.beginObject()
    var aesKey: String? = null
    var c2UserKeySetList: List<ResetCodeKeySetResponse>? = null
    var encryptionKeyId: String? = null
    var id: String? = null
    var lastModifiedAt: Long? = null
    // A repeated key overwrites its local, so {"id":"a","id":"b"} ends with id "b".
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a JSON null throws unexpectedNull here, while an absent key is only
        // reported after the loop.
        0 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey", "aes_key",
            reader)
        1 -> c2UserKeySetList =
            listOfResetCodeKeySetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("c2UserKeySetList",
            "c2_user_key_set_list", reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
            "encryption_key_id", reader)
        3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        4 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt",
            "last_modified_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested arrays and objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null means its key never appeared, and the first one in this argument order
    // is reported; an object holding only aes_key fails on c2_user_key_set_list.
    return GetResetCodesWithKeySetListV1Response(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        c2UserKeySetList = c2UserKeySetList ?: throw Util.missingProperty("c2UserKeySetList",
            "c2_user_key_set_list", reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetResetCodesWithKeySetListV1Response?) {
    // Nullable values must go through a nullSafe() wrapper, which handles null before this adapter
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("c2_user_key_set_list")
    listOfResetCodeKeySetResponseAdapter.toJson(writer, value_.c2UserKeySetList)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value_.lastModifiedAt)
    writer.endObject()
  }
}
