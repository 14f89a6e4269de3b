/*
 * Converts PostC2UserListV1Body to and from a JSON object with one required key. fromJson keeps
 * the value of account_ids, skips every other key, and throws if that key is absent or its value
 * is JSON null. toJson writes the list under the same key through the shared list adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostC2UserListV1BodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostC2UserListV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account_ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "accountIds")

    /**
     * The capacity of 42 is the length of "GeneratedJsonAdapter(PostC2UserListV1Body)": 20 + 1 +
     * 20 + 1.
     */
    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter").append('(').append("PostC2UserListV1Body").append(')') }

    public override fun fromJson(reader: JsonReader): PostC2UserListV1Body? {
        var accountIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null list throws at once, naming both the property and the JSON key. A
                // repeated key replaces the earlier list.
                0 -> accountIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountIds",
                    "account_ids", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Still null here only if account_ids never appeared, which throws missingProperty. The
        // cast to the nullable type changes nothing at runtime.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        return PostC2UserListV1Body(
            accountIds = accountIds ?: throw Util.missingProperty("accountIds", "account_ids",
                    reader)
        ) as PostC2UserListV1Body?
    }

    /**
     * A null value_ throws rather than writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: PostC2UserListV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account_ids")
        listOfStringAdapter.toJson(writer, value_.accountIds)
        writer.endObject()
    }
}
