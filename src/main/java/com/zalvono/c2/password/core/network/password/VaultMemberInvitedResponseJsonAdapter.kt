/*
 * Serializes VaultMemberInvitedResponse by matching keys against a two-entry options table. Both
 * values are read through one shared List<String> adapter. Keys may arrive in any order and
 * unknown keys are skipped. The object is built only after endObject, once both lists are known to
 * be non-null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VaultMemberInvitedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VaultMemberInvitedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids", "inviting_codes")

  /**
   * One adapter serves both properties because they share the same type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("VaultMemberInvitedResponse").append(')') }

  override fun fromJson(reader: JsonReader): VaultMemberInvitedResponse {
    var ids: List<String>? = null
    var invitingCodes: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ids = listOfStringAdapter.fromJson(reader)
          if (ids == null) {
            throw Util.unexpectedNull("ids", "ids", reader)
          }
        }
        // Index 1 matches inviting_codes, the second name passed to Options.of.
        1 -> {
          invitingCodes = listOfStringAdapter.fromJson(reader)
          if (invitingCodes == null) {
            // unexpectedNull receives the Kotlin name and the JSON name separately, so the error
            // shows both invitingCodes and inviting_codes.
            throw Util.unexpectedNull("invitingCodes", "inviting_codes", reader)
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
    // Missing keys are checked in argument order. A body lacking both keys therefore reports ids
    // first.
    return VaultMemberInvitedResponse(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        invitingCodes = invitingCodes ?: throw Util.missingProperty("invitingCodes",
            "inviting_codes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VaultMemberInvitedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output always uses the fixed key order ids then inviting_codes, whatever order the keys were
    // read in.
    writer.name("ids")
    listOfStringAdapter.toJson(writer, value_.ids)
    writer.name("inviting_codes")
    listOfStringAdapter.toJson(writer, value_.invitingCodes)
    writer.endObject()
  }
}
