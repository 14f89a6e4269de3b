/*
 * Reads and writes PutC2UsersV1Body, a JSON object whose single users key holds an array.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PutC2UsersV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutC2UsersV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("users")

  /**
   * The adapter is built from a List type with PutC2UsersV1BodyUser elements, so Moshi resolves
   * one adapter for the whole array and delegates each element.
   */
  private val listOfPutC2UsersV1BodyUserAdapter:
      JsonAdapter<List<PutC2UsersV1BodyUser>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PutC2UsersV1BodyUser::class.java),
      emptySet(), "users")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PutC2UsersV1Body").append(')')
    }

  /**
   * users is required: a JSON null fails through unexpectedNull and an absent key through
   * missingProperty. Unknown keys are skipped, and a repeated users key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): PutC2UsersV1Body {
    var users: List<PutC2UsersV1BodyUser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> users = listOfPutC2UsersV1BodyUserAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("users", "users", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PutC2UsersV1Body(
        users = users ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  override
      /**
       * Only a non-null body is accepted; a nullable value must go through an adapter wrapped with
       * nullSafe.
       */
      fun toJson(writer: JsonWriter, value_: PutC2UsersV1Body?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("users")
    listOfPutC2UsersV1BodyUserAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
