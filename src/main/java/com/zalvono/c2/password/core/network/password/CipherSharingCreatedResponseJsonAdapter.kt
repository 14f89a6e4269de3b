/*
 * Reads and writes CipherSharingCreatedResponse as a JSON object with the keys expired_at and
 * sharing_code, both required and non-null. fromJson gathers each into a nullable local, skips
 * unknown keys and builds the response after the object closes. toJson writes both keys in a fixed
 * order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class CipherSharingCreatedResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CipherSharingCreatedResponse>() {
  /**
   * Index 0 is expired_at and index 1 is sharing_code, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expired_at", "sharing_code")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiredAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sharingCode")

  /**
   * Capacity 50 is 21 for "GeneratedJsonAdapter(" plus 28 for the type name plus 1 for ")".
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CipherSharingCreatedResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CipherSharingCreatedResponse {
    var expiredAt: Long? = null
    var sharingCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, while an absent key throws later from missingProperty. A
        // repeated key keeps its last value.
        0 -> expiredAt = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiredAt", "expired_at", reader)
        1 -> sharingCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sharingCode", "sharing_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value must be skipped too, or the loop would read it as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws if either key never appeared, so { "expired_at": 5 } fails for sharing_code.
    return CipherSharingCreatedResponse(
        expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
        sharingCode = sharingCode ?: throw Util.missingProperty("sharingCode", "sharing_code",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: CipherSharingCreatedResponse?) {
    // A null response is refused, and nullSafe() is needed to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expired_at")
    longAdapter.toJson(writer, value.expiredAt)
    writer.name("sharing_code")
    stringAdapter.toJson(writer, value.sharingCode)
    writer.endObject()
  }
}
