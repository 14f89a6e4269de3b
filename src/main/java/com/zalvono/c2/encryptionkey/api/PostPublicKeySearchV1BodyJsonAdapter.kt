/*
 * Maps PostPublicKeySearchV1Body to and from a JSON object whose only recognised key is
 * "account_ids". The value goes through a String-list adapter built from a parameterized
 * List<String> type. fromJson requires the list to be present and non-null, and toJson writes the
 * same single key back.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostPublicKeySearchV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostPublicKeySearchV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "accountIds")

  /**
   * The capacity 47 equals 21 prefix characters, 25 for the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PostPublicKeySearchV1Body").append(')')
  }

  override fun fromJson(reader: JsonReader): PostPublicKeySearchV1Body {
    var accountIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null list throws, while an empty array is accepted as an empty list.
        0 -> accountIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountIds", "account_ids", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported through missingProperty, apart from the explicit-null case above.
    return PostPublicKeySearchV1Body(
        accountIds = accountIds ?: throw Util.missingProperty("accountIds", "account_ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPublicKeySearchV1Body?) {
    // Writing a null body throws, so callers wrap this adapter with nullSafe() to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_ids")
    listOfStringAdapter.toJson(writer, value_.accountIds)
    writer.endObject()
  }
}
