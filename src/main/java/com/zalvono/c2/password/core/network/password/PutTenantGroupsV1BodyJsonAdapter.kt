/*
 * Reads and writes PutTenantGroupsV1Body with a single required groups list, delegating the list
 * elements to a Moshi adapter for List<NewTenantGroupModel>. With no defaulted fields, it needs no
 * bit mask or reflective constructor and calls the constructor directly.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PutTenantGroupsV1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantGroupsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    /**
     * Building the parameterized List type lets Moshi resolve an element adapter for
     * NewTenantGroupModel.
     */
    private val listOfNewTenantGroupModelAdapter: JsonAdapter<List<NewTenantGroupModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            NewTenantGroupModel::class.java), emptySet(), "groups")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PutTenantGroupsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantGroupsV1Body {
        var groups: List<NewTenantGroupModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null list is rejected at once; if the key repeats, the last list read
                    // is kept.
                    groups = listOfNewTenantGroupModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("groups", "groups", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent groups key leaves the local null and fails here with a missing-property error;
        // an empty array passes.
        return PutTenantGroupsV1Body(
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    /**
     * A null body throws rather than being written.
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantGroupsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("groups")
        listOfNewTenantGroupModelAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
