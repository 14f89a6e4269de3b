/*
 * Converts PutTemporaryDataV1Body to and from JSON with Moshi. fromJson reads the fields in any
 * order into nullable locals, matching names through a prebuilt options table. It builds the body
 * only after all three keys have been seen. toJson writes the three keys in a fixed order, and one
 * string adapter serves both id fields.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PutTemporaryDataV1BodyJsonAdapter(moshi: Moshi) :
		JsonAdapter<PutTemporaryDataV1Body>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is the guest id, 1 the key set list
   * and 2 the temporary key id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guest_account_id",
      "shared_key_set_list", "temporary_key_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "guestAccountId")
  private val listOfSharedKeySetAdapter: JsonAdapter<List<SharedKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySet::class.java),
      emptySet(), "sharedKeySetList")

  override fun toString(): String = StringBuilder(44)
      .append("GeneratedJsonAdapter(").append("PutTemporaryDataV1Body").append(')').toString()

  override fun fromJson(reader: JsonReader): PutTemporaryDataV1Body {
    var guestAccountId: String? = null
    var sharedKeySetList: List<SharedKeySet>? = null
    var temporaryKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so extra fields are tolerated and
      // skipped.
      when (reader.selectName(options)) {
        // A JSON null for any of the three fields fails at once with unexpectedNull rather than
        // waiting for the missing-property check.
        0 -> guestAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guestAccountId", "guest_account_id", reader)
        1 -> sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedKeySetList", "shared_key_set_list", reader)
        2 -> temporaryKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temporaryKeyId", "temporary_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object ends here in missingProperty, while a repeated key keeps its
    // last value.
    return PutTemporaryDataV1Body(
        guestAccountId = guestAccountId ?: throw Util.missingProperty("guestAccountId", "guest_account_id", reader),
        sharedKeySetList = sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList", "shared_key_set_list", reader),
        temporaryKeyId = temporaryKeyId ?: throw Util.missingProperty("temporaryKeyId", "temporary_key_id", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: PutTemporaryDataV1Body?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guest_account_id")
    stringAdapter.toJson(writer, value.guestAccountId)
    writer.name("shared_key_set_list")
    listOfSharedKeySetAdapter.toJson(writer, value.sharedKeySetList)
    writer.name("temporary_key_id")
    stringAdapter.toJson(writer, value.temporaryKeyId)
    writer.endObject()
  }
}
