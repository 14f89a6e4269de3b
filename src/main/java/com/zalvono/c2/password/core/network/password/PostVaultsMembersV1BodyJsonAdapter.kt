/*
 * Converts PostVaultsMembersV1Body to and from a JSON object that holds one members array. Each
 * array element goes through the adapter Moshi resolves for PostVaultsMembersV1BodyMember, so the
 * checks on each member happen there.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostVaultsMembersV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostVaultsMembersV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  /**
   * Building it from a parameterized List type makes Moshi return a collection adapter that hands
   * each element to the member adapter.
   */
  private val listOfPostVaultsMembersV1BodyMemberAdapter:
      JsonAdapter<List<PostVaultsMembersV1BodyMember>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostVaultsMembersV1BodyMember::class.java), emptySet(), "members")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostVaultsMembersV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostVaultsMembersV1Body {
    var members: List<PostVaultsMembersV1BodyMember>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null members value throws, while an empty array is accepted and yields an
        // empty list.
        0 -> members = listOfPostVaultsMembersV1BodyMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property has a default, so the constructor is called directly, and a missing members key
    // throws only after the whole object has been consumed.
    return PostVaultsMembersV1Body(
        members = members ?: throw Util.missingProperty("members", "members", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostVaultsMembersV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    listOfPostVaultsMembersV1BodyMemberAdapter.toJson(writer, value_.members)
    writer.endObject()
  }
}
