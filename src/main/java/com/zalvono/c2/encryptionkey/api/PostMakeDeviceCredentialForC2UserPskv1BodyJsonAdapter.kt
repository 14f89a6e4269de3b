/*
 * Converts a PostMakeDeviceCredentialForC2UserPskv1Body to and from JSON. Its single field,
 * "credentials", is required and is a list of C2UserCredentialData. A list adapter obtained from
 * the Moshi instance at construction reads and writes that list. fromJson scans the object's
 * names, keeps credentials, skips unknown names and throws if credentials is null or absent;
 * toJson writes exactly that one field.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostMakeDeviceCredentialForC2UserPskv1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostMakeDeviceCredentialForC2UserPskv1Body>() {
  /**
   * selectName returns 0 for "credentials" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("credentials")

  private val listOfC2UserCredentialDataAdapter: JsonAdapter<List<C2UserCredentialData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, C2UserCredentialData::class.java),
      emptySet(), "credentials")

  override fun toString(): String =
      buildString(64) {
          append("GeneratedJsonAdapter(").append("PostMakeDeviceCredentialForC2UserPskv1Body")
              .append(')')
      }

  override fun fromJson(reader: JsonReader): PostMakeDeviceCredentialForC2UserPskv1Body? {
    reader.beginObject()
    var credentials: List<C2UserCredentialData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here. A repeated key overwrites the earlier list, so the
        // last one wins.
        0 -> credentials =
            listOfC2UserCredentialDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("credentials", "credentials", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a key that never appeared reaches this throw with null, because an explicit null has
    // already thrown above.
    return PostMakeDeviceCredentialForC2UserPskv1Body(
        credentials = credentials ?: throw Util.missingProperty("credentials", "credentials",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMakeDeviceCredentialForC2UserPskv1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentials")
    listOfC2UserCredentialDataAdapter.toJson(writer, value_.credentials)
    writer.endObject()
  }
}
