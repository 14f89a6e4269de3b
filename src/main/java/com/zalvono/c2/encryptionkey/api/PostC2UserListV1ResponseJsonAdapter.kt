/*
 * Converts PostC2UserListV1Response to and from a JSON object with one required key, users.
 * fromJson reads that list through an element adapter obtained from Moshi for C2UserAccountModel,
 * skips unknown keys, and throws if users is absent or null. toJson writes the list back under
 * users.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostC2UserListV1ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostC2UserListV1Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("users")

    /**
     * Each element is read and written by whatever adapter the Moshi instance supplies for
     * C2UserAccountModel.
     */
    private val listOfC2UserAccountModelAdapter: JsonAdapter<List<C2UserAccountModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, C2UserAccountModel::class.java),
            emptySet(), "users")

    /**
     * The capacity of 46 is the length of "GeneratedJsonAdapter(PostC2UserListV1Response)": 20 + 1
     * + 24 + 1.
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter").append('(').append("PostC2UserListV1Response").append(')') }

    public override fun fromJson(reader: JsonReader): PostC2UserListV1Response? {
        var users: List<C2UserAccountModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for users throws immediately. A duplicate users key
                // overwrites the earlier list.
                0 -> users = listOfC2UserAccountModelAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("users", "users", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // users is null here only when the key never appeared, which raises missingProperty with
        // the reader's path. The nullable cast has no runtime effect.
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        return PostC2UserListV1Response(
            users = users ?: throw Util.missingProperty("users", "users", reader)
        ) as PostC2UserListV1Response?
    }

    public override fun toJson(writer: JsonWriter, value_: PostC2UserListV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object always contains exactly one name, users, even when the list is empty.
        writer.beginObject()
        writer.name("users")
        listOfC2UserAccountModelAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
