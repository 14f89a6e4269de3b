/*
 * Reads and writes the top-level subscription webhook body, an object with event, id and type
 * keys. fromJson accepts the keys in any order, hands event to the nested event adapter and gives
 * both id and type to one shared String adapter. It builds PostWebhookSubscriptionV1Body only
 * after endObject, once all three keys have been seen. toJson always writes the keys in the fixed
 * order event, id, type.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostWebhookSubscriptionV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostWebhookSubscriptionV1Body>() {
  /**
   * The positions here fix the branch numbers in fromJson: 0 is event, 1 is id and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "id", "type")

  private val postWebhookSubscriptionV1BodyEventAdapter:
      JsonAdapter<PostWebhookSubscriptionV1BodyEvent> = moshi.adapter(PostWebhookSubscriptionV1BodyEvent::class.java, emptySet(), "event")

  /**
   * One String adapter serves both id and type, since both are plain JSON strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PostWebhookSubscriptionV1Body")
      append(')') }

  override fun fromJson(reader: JsonReader): PostWebhookSubscriptionV1Body? {
    var event: PostWebhookSubscriptionV1BodyEvent? = null
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // event
          event = postWebhookSubscriptionV1BodyEventAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("event", "event", reader)
        }
        1 -> {
          // id
          id = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          // type
          type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName leaves the unknown name unconsumed, so skipName must come first, and
          // skipValue then discards its value, whether that is a scalar, an array or an object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing key raises its own error, checked in the order event, id, type, so a body that
    // lacks both id and type reports id.
    return PostWebhookSubscriptionV1Body(
        event = event ?: throw Util.missingProperty("event", "event", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostWebhookSubscriptionV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    postWebhookSubscriptionV1BodyEventAdapter.toJson(writer, value_.event)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
