/*
 * Converts the vault-creation body to and from JSON with the keys member, name and vault_key.
 * Reading hands the nested member object to Moshi's adapter for PostTenantVaultsV1BodyMember and
 * reads both strings through one shared string adapter. Unknown keys are skipped. The body is
 * built only after the object is closed and all three values are present. Writing emits the three
 * keys in that order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostTenantVaultsV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PostTenantVaultsV1Body>() {
    /**
     * Option indexes 0, 1 and 2 correspond to the when branches in fromJson. Reordering one
     * without the other would read values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("member", "name", "vault_key")

    private val postTenantVaultsV1BodyMemberAdapter: JsonAdapter<PostTenantVaultsV1BodyMember> = moshi.adapter(PostTenantVaultsV1BodyMember::class.java, emptySet(), "member")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PostTenantVaultsV1Body" + ")"
    }

    override fun fromJson(reader: JsonReader): PostTenantVaultsV1Body {
        var member: PostTenantVaultsV1BodyMember? = null
        var name: String? = null
        var vaultKey: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The whole nested object is consumed here, so the loop resumes at the next
                    // top-level key.
                    member = postTenantVaultsV1BodyMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member", "member", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultKey", "vault_key", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {"name":"a","vault_key":"k"}, member stays null and the read fails here
        // with a missing-property error for member.
        return PostTenantVaultsV1Body(
            member = member ?: throw Util.missingProperty("member", "member", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTenantVaultsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("member")
        postTenantVaultsV1BodyMemberAdapter.toJson(writer, value_.member)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("vault_key")
        stringAdapter.toJson(writer, value_.vaultKey)
        writer.endObject()
    }
}
