/*
 * Converts DeleteTenantVaultsGroupsV1Body to and from JSON through one String-list adapter
 * obtained from Moshi. fromJson loops over the object's names, keeping the ids array and skipping
 * anything else, and creates the body once the object is closed. toJson emits only the ids entry.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class DeleteTenantVaultsGroupsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteTenantVaultsGroupsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "ids")

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DeleteTenantVaultsGroupsV1Body").append(')') }

    public override fun fromJson(reader: JsonReader): DeleteTenantVaultsGroupsV1Body {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If ids repeats, the last array wins; a null array throws immediately rather
                    // than producing an empty list.
                    ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                            "ids", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} or an object with only unknown names reaches here with ids still null and throws a
        // missing-property error.
        return DeleteTenantVaultsGroupsV1Body(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    /**
     * A null value throws here; wrapping the adapter with nullSafe() is how null bodies get
     * written.
     */
    public override fun toJson(writer: JsonWriter, value_: DeleteTenantVaultsGroupsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
