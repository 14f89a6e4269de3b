/*
 * Converts PostC2UserPreSharedKeysV1Body to and from a JSON object with a single pre_shared_keys
 * field. Reading walks the object's names, passes the matching field's value to a list adapter
 * that Moshi supplies for C2UserPreSharedKey, and drops any other field. Writing emits that one
 * field through the same adapter. The option table and the list adapter are built once per
 * instance, and both directions share them.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter (Moshi) for [PostC2UserPreSharedKeysV1Body].
 */
class PostC2UserPreSharedKeysV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostC2UserPreSharedKeysV1Body>() {
    private val options = JsonReader.Options.of("pre_shared_keys")

    private val listOfC2UserPreSharedKeyAdapter: JsonAdapter<List<C2UserPreSharedKey>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, C2UserPreSharedKey::class.java),
            emptySet(),
            "preSharedKeys"
        )

    override fun toString(): String =
        buildString(51) {
            append("GeneratedJsonAdapter(").append("PostC2UserPreSharedKeysV1Body)")
        }

    override fun fromJson(reader: JsonReader): PostC2UserPreSharedKeysV1Body {
        var preSharedKeys: List<C2UserPreSharedKey>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for pre_shared_keys and -1 for any other name, and it leaves an
            // unmatched name unread, so the -1 branch skips both the name and its value. A
            // repeated key replaces the earlier list.
            when (reader.selectName(options)) {
                0 ->
                    preSharedKeys =
                        listOfC2UserPreSharedKeyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("preSharedKeys", "pre_shared_keys", reader)
                -1 -> {
                    // Skip unknown properties.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing field fails here, and an explicit JSON null fails earlier in the loop, so an
        // empty array is the only way to send no keys.
        return PostC2UserPreSharedKeysV1Body(
            preSharedKeys = preSharedKeys ?: throw Util.missingProperty("preSharedKeys", "pre_shared_keys", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostC2UserPreSharedKeysV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pre_shared_keys")
        listOfC2UserPreSharedKeyAdapter.toJson(writer, value_.preSharedKeys)
        writer.endObject()
    }
}
