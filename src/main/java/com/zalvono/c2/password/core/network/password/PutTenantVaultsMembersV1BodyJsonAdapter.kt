/*
 * Converts PutTenantVaultsMembersV1Body to and from a JSON object whose only recognized key,
 * members, holds a list. Each element of the list goes through the adapter Moshi supplies for
 * PutTenantVaultsMembersV1BodyMember. fromJson ignores any other key and requires members, while
 * toJson writes that single key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PutTenantVaultsMembersV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PutTenantVaultsMembersV1Body>() {
    private val options: JsonReader.Options = JsonReader.Options.of("members")

    private val listOfPutTenantVaultsMembersV1BodyMemberAdapter:
            JsonAdapter<List<PutTenantVaultsMembersV1BodyMember>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PutTenantVaultsMembersV1BodyMember::class.java), emptySet(), "members")

    /**
     * A capacity of 50 equals the 21-character prefix plus the 28-character class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsMembersV1Body").append(')')
    }

    public override fun fromJson(reader: JsonReader): PutTenantVaultsMembersV1Body {
        var members: List<PutTenantVaultsMembersV1BodyMember>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here, while an absent key fails only after endObject. A
                // repeated members key keeps the last value read.
                0 -> members = listOfPutTenantVaultsMembersV1BodyMemberAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("members", "members", reader)
            }
        }
        reader.endObject()
        return PutTenantVaultsMembersV1Body(
            members = members ?: throw Util.missingProperty("members", "members", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PutTenantVaultsMembersV1Body?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() to handle nullable
        // bodies.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("members")
        listOfPutTenantVaultsMembersV1BodyMemberAdapter.toJson(writer, value_.members)
        writer.endObject()
    }
}
