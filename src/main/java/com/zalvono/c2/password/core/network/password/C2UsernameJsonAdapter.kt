/*
 * Converts between C2Username objects and JSON objects holding string "id" and "name" keys. When
 * reading, it matches each key against a fixed options table, skips unknown keys and throws if
 * either field is null or missing. When writing, it emits both keys in a fixed order and refuses a
 * null value.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class C2UsernameJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<C2Username>() {
    /**
     * selectName returns the index into this list (0 for "id", 1 for "name") or -1 for any other
     * key, so the order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("C2Username").append(')')
    }

    public override fun fromJson(reader: JsonReader): C2Username {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, before the object is finished, because
                // both fields are non-null strings.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                "name", reader)
                -1 -> {
                    // For input such as {"id":"a","extra":1}, the unknown key and its whole value
                    // are skipped so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after the object has been fully consumed, so a missing
        // "name" is reported even if "id" was read correctly.
        return C2Username(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: C2Username?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
