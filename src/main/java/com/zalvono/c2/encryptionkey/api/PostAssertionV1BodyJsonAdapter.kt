/*
 * Converts PostAssertionV1Body to and from a JSON object through Moshi. The constructor takes one
 * delegate adapter per property type from the given Moshi instance, and the three String fields
 * share one delegate. fromJson walks the object's members, matches each name by index against a
 * fixed option table, and hands the value to the matching delegate. It then builds the body from
 * whatever it saw. toJson writes all six names in a fixed order and passes null properties on to
 * the delegates.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostAssertionV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostAssertionV1Body>() {
  /**
   * Index order here must match branches 0–5 in fromJson; reordering names alone would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authenticatorAttachment",
      "clientExtensionResults", "id", "rawId", "response", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authenticatorAttachment")

  /**
   * Map values are decoded as Any, so nested JSON becomes Moshi's default maps, lists, strings,
   * doubles and booleans.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "clientExtensionResults")

  /**
   * javaObjectType yields the boxed java.lang.Long, which generic list elements require.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "rawId")

  private val nullableAuthenticatorAssertionResponseAdapter:
      JsonAdapter<AuthenticatorAssertionResponse?> =
      moshi.adapter(AuthenticatorAssertionResponse::class.java, emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(PostAssertionV1Body)"

  override fun fromJson(reader: JsonReader): PostAssertionV1Body {
    reader.beginObject()
    var authenticatorAttachment: String? = null
    var clientExtensionResults: Map<String, Any>? = null
    var id: String? = null
    var rawId: List<Long>? = null
    var response: AuthenticatorAssertionResponse? = null
    var type: String? = null
    // A repeated key overwrites the earlier value, and an absent key leaves its field null, which
    // the constructor accepts.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authenticatorAttachment = nullableStringAdapter.fromJson(reader)
        1 -> clientExtensionResults = nullableMapOfStringAnyAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        3 -> rawId = nullableListOfLongAdapter.fromJson(reader)
        4 -> response = nullableAuthenticatorAssertionResponseAdapter.fromJson(reader)
        5 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next selectName would read out of
          // step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostAssertionV1Body(
        authenticatorAttachment = authenticatorAttachment,
        clientExtensionResults = clientExtensionResults,
        id = id,
        rawId = rawId,
        response = response,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value: PostAssertionV1Body?) {
    if (value == null) {
      // Only a null top-level value is rejected; null properties inside it are still written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authenticatorAttachment")
    nullableStringAdapter.toJson(writer, value.authenticatorAttachment)
    writer.name("clientExtensionResults")
    nullableMapOfStringAnyAdapter.toJson(writer, value.clientExtensionResults)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("rawId")
    nullableListOfLongAdapter.toJson(writer, value.rawId)
    writer.name("response")
    nullableAuthenticatorAssertionResponseAdapter.toJson(writer, value.response)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
