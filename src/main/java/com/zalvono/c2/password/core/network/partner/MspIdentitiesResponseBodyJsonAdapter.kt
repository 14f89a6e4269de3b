/*
 * Parses and writes MspIdentitiesResponseBody, handing the nested current_identity object to
 * Moshi's CurrentIdentityInfo adapter. The current_identity key is required. A JSON null throws
 * during the read, and an absent key throws after the object closes. Unknown keys are skipped.
 */
package com.zalvono.c2.password.core.network.partner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MspIdentitiesResponseBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MspIdentitiesResponseBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("current_identity")

  private val currentIdentityInfoAdapter: JsonAdapter<CurrentIdentityInfo> =
      moshi.adapter(CurrentIdentityInfo::class.java, emptySet(), "currentIdentity")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MspIdentitiesResponseBody").append(')')
      }

  public override fun fromJson(reader: JsonReader): MspIdentitiesResponseBody {
    var currentIdentity: CurrentIdentityInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A nested object with no guest is still valid here, since only a null current_identity
          // is rejected.
          currentIdentity = currentIdentityInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentIdentity", "current_identity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} reaches here with currentIdentity null and throws missingProperty naming
    // current_identity.
    return MspIdentitiesResponseBody(
        currentIdentity = currentIdentity ?: throw Util.missingProperty("currentIdentity",
            "current_identity", reader)
    )
  }

  /**
   * Writes a single current_identity key, which is non-null, matching what the read side requires.
   */
  public override fun toJson(writer: JsonWriter, value_: MspIdentitiesResponseBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("current_identity")
    currentIdentityInfoAdapter.toJson(writer, value_.currentIdentity)
    writer.endObject()
  }
}
