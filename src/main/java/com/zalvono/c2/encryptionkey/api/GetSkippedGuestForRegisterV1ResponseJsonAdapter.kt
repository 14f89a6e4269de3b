/*
 * Reads and writes GetSkippedGuestForRegisterV1Response as a JSON object with one skipped_guests
 * array, passing the array to a List<String> adapter taken from Moshi at construction. fromJson
 * holds the list in a local until the object closes, so the key may sit anywhere among unknown
 * keys, which are skipped.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSkippedGuestForRegisterV1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSkippedGuestForRegisterV1Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("skipped_guests")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "skippedGuests")

  override fun toString(): String = "GeneratedJsonAdapter(GetSkippedGuestForRegisterV1Response)"

  override fun fromJson(reader: JsonReader): GetSkippedGuestForRegisterV1Response {
    reader.beginObject()
    var skippedGuests: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull, while an empty array is accepted as an empty
        // list.
        0 -> skippedGuests = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skippedGuests",
            "skipped_guests", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If skipped_guests never appeared, missingProperty is thrown, so {} fails while
    // {"skipped_guests":[]} succeeds.
    return GetSkippedGuestForRegisterV1Response(
        skippedGuests = skippedGuests ?: throw Util.missingProperty("skippedGuests",
            "skipped_guests", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSkippedGuestForRegisterV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("skipped_guests")
    listOfStringAdapter.toJson(writer, value_.skippedGuests)
    writer.endObject()
  }
}
