/*
 * Reads and writes PostWebhookSubscriptionV1BodyEvent JSON by delegating each field to an adapter
 * fetched from the Moshi instance at construction. These include a parameterized List adapter and
 * adapters for the nested metadata and status types. fromJson matches keys by index against
 * options and collects values into nullable locals. It constructs the event only after the object
 * has ended, so all five keys must be present and non-null. toJson emits the keys in declaration
 * order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostWebhookSubscriptionV1BodyEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostWebhookSubscriptionV1BodyEvent>() {
  /**
   * Index order here (expire_at 0 through subscription 4) must match the branch numbers in
   * fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expire_at", "items", "metadata",
      "status", "subscription")

  /**
   * Resolved once at construction, and reused by both fromJson and toJson for expire_at.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expireAt")

  /**
   * Types.newParameterizedType builds List<SubscriptionItem> so Moshi can supply the element
   * adapter; the list is required non-null but may be empty.
   */
  private val listOfSubscriptionItemAdapter: JsonAdapter<List<SubscriptionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionItem::class.java),
      emptySet(), "items")

  /**
   * The nested metadata and status objects are decoded by whatever adapters Moshi holds for those
   * types; this class only requires that they yield non-null.
   */
  private val postWebhookSubscriptionV1BodyEventMetadataAdapter:
      JsonAdapter<PostWebhookSubscriptionV1BodyEventMetadata> =
      moshi.adapter(PostWebhookSubscriptionV1BodyEventMetadata::class.java, emptySet(), "metadata")

  private val postWebhookSubscriptionV1BodyEventStatusAdapter:
      JsonAdapter<PostWebhookSubscriptionV1BodyEventStatus> =
      moshi.adapter(PostWebhookSubscriptionV1BodyEventStatus::class.java, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscription")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("PostWebhookSubscriptionV1BodyEvent").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostWebhookSubscriptionV1BodyEvent {
    var expireAt: Long? = null
    var items: List<SubscriptionItem>? = null
    var metadata: PostWebhookSubscriptionV1BodyEventMetadata? = null
    var status: PostWebhookSubscriptionV1BodyEventStatus? = null
    var subscription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for any known key, e.g. "expire_at": null, throws immediately with both
        // the Kotlin and JSON names.
        0 -> expireAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAt",
            "expire_at", reader)

        1 -> items = listOfSubscriptionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)

        2 -> metadata = postWebhookSubscriptionV1BodyEventMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)

        3 -> status = postWebhookSubscriptionV1BodyEventStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)

        4 -> subscription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscription",
            "subscription", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognized key such as "extra": {...} is consumed name then value, which keeps
          // the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so when both expire_at and status are missing, the
    // error names expire_at.
    return PostWebhookSubscriptionV1BodyEvent(
        expireAt = expireAt ?: throw Util.missingProperty("expireAt", "expire_at", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription", "subscription",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostWebhookSubscriptionV1BodyEvent?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written unconditionally, so the output always has all five keys in this fixed
    // order, whatever the key order of the parsed input.
    writer.beginObject()
    writer.name("expire_at")
    longAdapter.toJson(writer, value_.expireAt)
    writer.name("items")
    listOfSubscriptionItemAdapter.toJson(writer, value_.items)
    writer.name("metadata")
    postWebhookSubscriptionV1BodyEventMetadataAdapter.toJson(writer, value_.metadata)
    writer.name("status")
    postWebhookSubscriptionV1BodyEventStatusAdapter.toJson(writer, value_.status)
    writer.name("subscription")
    stringAdapter.toJson(writer, value_.subscription)
    writer.endObject()
  }
}
