/*
 * Converts the webhook event metadata object between JSON and
 * PostWebhookSubscriptionV1BodyEventMetadata, passing its single subscription_provider field to
 * Moshi's adapter for the provider enum. Reading collects that field into a nullable local while
 * it scans keys, then builds the data class once the object closes. Writing emits the same key
 * from the non-null property.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostWebhookSubscriptionV1BodyEventMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostWebhookSubscriptionV1BodyEventMetadata>() {
  /**
   * Index 0 in these options is the only key fromJson recognizes, and selectName returns -1 for
   * every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_provider")

  private val postWebhookSubscriptionV1BodyEventMetadataSubscriptionProviderAdapter:
      JsonAdapter<PostWebhookSubscriptionV1BodyEventMetadataSubscriptionProvider> =
      moshi.adapter(PostWebhookSubscriptionV1BodyEventMetadataSubscriptionProvider::class.java,
      emptySet(), "subscriptionProvider")

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PostWebhookSubscriptionV1BodyEventMetadata")
      append(')') }

  override fun fromJson(reader: JsonReader): PostWebhookSubscriptionV1BodyEventMetadata? {
    var subscriptionProvider: PostWebhookSubscriptionV1BodyEventMetadataSubscriptionProvider? =
        null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated subscription_provider key overwrites the earlier value, so the last one wins,
      // and an explicit JSON null throws instead of being stored.
      when (reader.selectName(options)) {
        0 -> {
          // subscriptionProvider
          subscriptionProvider =
              postWebhookSubscriptionV1BodyEventMetadataSubscriptionProviderAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subscriptionProvider", "subscription_provider", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the local is still null and missingProperty raises an error, so
    // an object like {} fails instead of yielding a default.
    return PostWebhookSubscriptionV1BodyEventMetadata(
        subscriptionProvider = subscriptionProvider ?: throw
            Util.missingProperty("subscriptionProvider", "subscription_provider", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostWebhookSubscriptionV1BodyEventMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_provider")
    postWebhookSubscriptionV1BodyEventMetadataSubscriptionProviderAdapter.toJson(writer,
        value_.subscriptionProvider)
    writer.endObject()
  }
}
