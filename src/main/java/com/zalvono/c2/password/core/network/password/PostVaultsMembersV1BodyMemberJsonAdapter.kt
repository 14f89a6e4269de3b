/*
 * Parses and writes a single vault member as a JSON object with email and name strings, and both
 * strings are required.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostVaultsMembersV1BodyMemberJsonAdapter(moshi: Moshi) : JsonAdapter<PostVaultsMembersV1BodyMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "name")

  /**
   * One String adapter is shared by both email and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostVaultsMembersV1BodyMember").append(')')
    }

  override fun fromJson(reader: JsonReader): PostVaultsMembersV1BodyMember {
    var email: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the key order in options. A null value for either key throws
        // unexpectedNull, while unknown keys fall through to the -1 branch and are skipped along
        // with their values.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If either key was missing from the object this throws missingProperty, and email is checked
    // first.
    return PostVaultsMembersV1BodyMember(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostVaultsMembersV1BodyMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes email before name, matching the order in options.
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
