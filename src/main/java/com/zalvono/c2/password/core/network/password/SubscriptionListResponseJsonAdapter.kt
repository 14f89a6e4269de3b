/*
 * Reads and writes a SubscriptionListResponse as an object with the single required key
 * subscriptions. The array is delegated to a List<Subscription> adapter that Moshi builds from a
 * parameterized type, and that adapter decodes each element with the Subscription adapter. Unknown
 * keys are skipped, and a missing key is checked only after endObject.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptions")

    /**
     * Types.newParameterizedType keeps the element type Subscription in the requested type; asking
     * for a plain List class would not tell Moshi how to read the elements.
     */
    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter<List<Subscription>>(
            Types.newParameterizedType(List::class.java, Subscription::class.java),
            emptySet(),
            "subscriptions",
        )

    /**
     * The capacity 46 equals 21 prefix characters, 24 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SubscriptionListResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionListResponse {
        var subscriptions: List<Subscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptions = listOfSubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subscriptions",
                    "subscriptions",
                    reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and yields an empty list; only an absent key or a JSON null
        // value fails.
        return SubscriptionListResponse(
            subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscriptionListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptions")
        listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
