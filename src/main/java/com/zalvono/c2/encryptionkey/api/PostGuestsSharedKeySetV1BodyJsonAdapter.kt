/*
 * Converts PostGuestsSharedKeySetV1Body to and from a JSON object whose one recognized key is
 * shared_key_set. The list inside that key is handled by a list adapter taken from the supplied
 * Moshi at construction. Reading accepts the key anywhere in the object and drops unknown keys,
 * while writing emits only that key.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class PostGuestsSharedKeySetV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostGuestsSharedKeySetV1Body>() {
    /**
     * selectName returns 0 when the current key matches shared_key_set and -1 for any other key,
     * and these values pick the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("shared_key_set")

    /**
     * Resolved once at construction for List<SharedKeySetModelForHost> with no qualifier
     * annotations, and both fromJson and toJson delegate the list contents to it.
     */
    private val listOfSharedKeySetModelForHostAdapter:
        JsonAdapter<List<SharedKeySetModelForHost>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            SharedKeySetModelForHost::class.java), emptySet(), "sharedKeySet")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PostGuestsSharedKeySetV1Body")
            .append(')') }

    override fun fromJson(reader: JsonReader): PostGuestsSharedKeySetV1Body {
        var sharedKeySet: List<SharedKeySetModelForHost>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here fails at once, and if the key appears twice the later
                // value replaces the earlier one.
                0 -> sharedKeySet = listOfSharedKeySetModelForHostAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sharedKeySet", "shared_key_set", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching the end of the object without having read shared_key_set raises a
        // missing-property error instead of building a body.
        return PostGuestsSharedKeySetV1Body(
            sharedKeySet = sharedKeySet ?: throw Util.missingProperty("sharedKeySet",
            "shared_key_set", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostGuestsSharedKeySetV1Body?) {
        // A null body cannot be written, so callers that need null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shared_key_set")
        listOfSharedKeySetModelForHostAdapter.toJson(writer, value_.sharedKeySet)
        writer.endObject()
    }
}
