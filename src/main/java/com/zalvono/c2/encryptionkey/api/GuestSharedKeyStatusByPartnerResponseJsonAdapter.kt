/*
 * Converts GuestSharedKeyStatusByPartnerResponse to and from a JSON object with a boolean and an
 * enum field, using adapters fetched once from Moshi. fromJson collects both keys in any order
 * into nullable locals and builds the response only after the object closes, skipping unknown
 * keys. toJson writes both keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuestSharedKeyStatusByPartnerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuestSharedKeyStatusByPartnerResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("partner_registered", "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "partnerRegistered")

  private val guestSharedKeyStatusByPartnerResponseStatusAdapter:
      JsonAdapter<GuestSharedKeyStatusByPartnerResponseStatus> =
      moshi.adapter(GuestSharedKeyStatusByPartnerResponseStatus::class.java, emptySet(), "status")

  override fun toString(): String = "GeneratedJsonAdapter(GuestSharedKeyStatusByPartnerResponse)"

  override fun fromJson(reader: JsonReader): GuestSharedKeyStatusByPartnerResponse {
    reader.beginObject()
    var partnerRegistered: Boolean? = null
    var status: GuestSharedKeyStatusByPartnerResponseStatus? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> partnerRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerRegistered",
            "partner_registered", reader)
        // For example, "status":"msp_skipped" becomes MSP_SKIPPED, while a JSON null throws
        // unexpectedNull.
        1 -> status =
            guestSharedKeyStatusByPartnerResponseStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A partner_registered value of false is kept as false, because only a key that never appeared
    // leaves the local null and triggers missingProperty.
    return GuestSharedKeyStatusByPartnerResponse(
        partnerRegistered = partnerRegistered ?: throw Util.missingProperty("partnerRegistered",
            "partner_registered", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GuestSharedKeyStatusByPartnerResponse?) {
    // Callers with nullable values must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partner_registered")
    booleanAdapter.toJson(writer, value_.partnerRegistered)
    writer.name("status")
    guestSharedKeyStatusByPartnerResponseStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
