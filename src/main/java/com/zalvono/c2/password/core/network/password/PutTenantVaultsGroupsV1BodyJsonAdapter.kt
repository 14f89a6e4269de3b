/*
 * Converts PutTenantVaultsGroupsV1Body to and from a JSON object whose only recognized key,
 * groups, holds a list. The list is read and written through the adapter Moshi supplies for lists
 * of UpdateTenantVaultGroupModel. fromJson skips any other key and requires groups, while toJson
 * writes that single key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PutTenantVaultsGroupsV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutTenantVaultsGroupsV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("groups")

    private val listOfUpdateTenantVaultGroupModelAdapter:
            JsonAdapter<List<UpdateTenantVaultGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            UpdateTenantVaultGroupModel::class.java), emptySet(), "groups")

    /**
     * A capacity of 49 equals the 21-character prefix plus the 27-character class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsGroupsV1Body").append(')')
    }

    public override fun fromJson(reader: JsonReader): PutTenantVaultsGroupsV1Body {
        var groups: List<UpdateTenantVaultGroupModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here, while a missing key fails after endObject. If groups
                // appears twice, the later value replaces the earlier one.
                0 -> groups = listOfUpdateTenantVaultGroupModelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("groups", "groups", reader)
            }
        }
        reader.endObject()
        return PutTenantVaultsGroupsV1Body(
            groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutTenantVaultsGroupsV1Body?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() to handle nullable
        // bodies.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("groups")
        listOfUpdateTenantVaultGroupModelAdapter.toJson(writer, value_.groups)
        writer.endObject()
    }
}
