/*
 * Converts TenantGroupListResponse to and from a JSON object with a single groups array. Reading
 * hands the whole array to a List<TenantGroupModel> adapter obtained from Moshi, so element
 * parsing and its errors come from whatever adapter Moshi supplies for TenantGroupModel. Other
 * keys are skipped, and the response is built only after the object closes.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class TenantGroupListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TenantGroupListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    /**
     * The parameterized type keeps the element type, so Moshi can find an adapter for
     * TenantGroupModel elements.
     */
    private val listOfTenantGroupModelAdapter: JsonAdapter<List<TenantGroupModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TenantGroupModel::class.java),
            emptySet(), "groups")

    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("TenantGroupListResponse").append(')') }

    public override fun fromJson(reader: JsonReader): TenantGroupListResponse {
        var groups: List<TenantGroupModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null groups value throws, while an empty array [] is accepted and yields an
                // empty list.
                0 -> groups = listOfTenantGroupModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groups", "groups", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TenantGroupListResponse(
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TenantGroupListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        listOfTenantGroupModelAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
