/*
 * Converts VaultInvitingStatusResponse to and from JSON by hand, handing the status value to
 * whatever adapter Moshi supplies for the enum. Reading ignores unknown keys but rejects a null or
 * absent status. Writing rejects a null object.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VaultInvitingStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VaultInvitingStatusResponse>() {
  /**
   * selectName returns index 0 of this table for the key status and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val vaultInvitingStatusResponseStatusAdapter:
      JsonAdapter<VaultInvitingStatusResponseStatus> =
      moshi.adapter(VaultInvitingStatusResponseStatus::class.java, emptySet(), "status")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("VaultInvitingStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): VaultInvitingStatusResponse {
    var status: VaultInvitingStatusResponseStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = vaultInvitingStatusResponseStatusAdapter.fromJson(reader)
          // This check fails on an explicit JSON null. A missing key is caught separately after
          // the loop.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, status is still null and missingProperty reports it. A duplicated
    // key keeps its last value.
    return VaultInvitingStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VaultInvitingStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    vaultInvitingStatusResponseStatusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
