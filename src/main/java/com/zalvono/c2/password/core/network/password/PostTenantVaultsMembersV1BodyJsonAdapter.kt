/*
 * Converts the JSON body that carries a list of vault members to and from
 * PostTenantVaultsMembersV1Body. Reading walks the object's keys, passes the "members" array to a
 * list adapter obtained from Moshi (which reads each element with the adapter Moshi has for the
 * member type), and skips every other key. Writing emits the single "members" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostTenantVaultsMembersV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostTenantVaultsMembersV1Body>() {
    /**
     * selectName returns 0 for "members" and -1 for any other key, and the when in fromJson relies
     * on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("members")

    private val listOfPostTenantVaultsMembersV1BodyMemberAdapter: JsonAdapter<List<PostTenantVaultsMembersV1BodyMember>>
 = moshi.adapter(
            Types.newParameterizedType(List::class.java,PostTenantVaultsMembersV1BodyMember::class.java),
            emptySet(),
            "members"
            )

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PostTenantVaultsMembersV1Body" + ")"
    }

    override fun fromJson(reader: JsonReader): PostTenantVaultsMembersV1Body {
        var members: List<PostTenantVaultsMembersV1BodyMember>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for members fails at once, because the body's list is non-null.
                    members = listOfPostTenantVaultsMembersV1BodyMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("members", "members", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, members is still null here and the read fails with a
        // missing-property error instead of building a body.
        return PostTenantVaultsMembersV1Body(
            members = members ?: throw Util.missingProperty("members", "members", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTenantVaultsMembersV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("members")
        listOfPostTenantVaultsMembersV1BodyMemberAdapter.toJson(writer, value_.members)
        writer.endObject()
    }
}
