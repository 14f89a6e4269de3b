/*
 * Converts TenantVaultMemberCreatedResponse to and from a JSON object holding a single "ids"
 * array. The array itself is handled by a List<String> adapter obtained from the Moshi instance
 * passed in. fromJson reads through every name in the object, keeps the last "ids" value it sees
 * and skips all other names. It builds the response only when ids was found. toJson always writes
 * exactly that one key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantVaultMemberCreatedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantVaultMemberCreatedResponse>() {
  /**
   * selectName returns 0 for "ids" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("TenantVaultMemberCreatedResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TenantVaultMemberCreatedResponse {
    var ids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for ids throws here instead of being stored, because the property
        // cannot be null.
        0 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {} reaches this point with ids still null and throws a missing-property
    // error.
    return TenantVaultMemberCreatedResponse(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TenantVaultMemberCreatedResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
