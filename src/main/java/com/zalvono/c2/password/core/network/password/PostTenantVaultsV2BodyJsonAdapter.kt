/*
 * Reads and writes PostTenantVaultsV2Body as a JSON object with Moshi. fromJson scans the object
 * once and stores each recognised key in a nullable local. It hands the member key to the adapter
 * Moshi resolves for PostTenantVaultsV2BodyMember. After endObject every field must be set or
 * construction fails. toJson writes the five keys in the same fixed order as the options list.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostTenantVaultsV2BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultsV2Body>() {
  /**
   * Positions 0 to 4 here are the branch numbers in fromJson; reordering this list without
   * renumbering those branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member", "name", "name_by_psk",
      "name_encryption_key_id", "vault_key")

  private val postTenantVaultsV2BodyMemberAdapter: JsonAdapter<PostTenantVaultsV2BodyMember> =
      moshi.adapter(PostTenantVaultsV2BodyMember::class.java, emptySet(), "member")

  /**
   * One String adapter serves name, nameByPsk, nameEncryptionKeyId and vaultKey; the "name"
   * argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsV2Body").append(')')
    }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsV2Body {
    var member: PostTenantVaultsV2BodyMember? = null
    var name: String? = null
    var nameByPsk: String? = null
    var nameEncryptionKeyId: String? = null
    var vaultKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The member adapter parses the whole nested object and moves the reader past it, so this
        // loop picks up again at the next key of the outer object.
        0 -> {
          member = postTenantVaultsV2BodyMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "member", "member", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "name", "name", reader)
        }
        2 -> {
          nameByPsk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "nameByPsk", "name_by_psk", reader)
        }
        3 -> {
          nameEncryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "nameEncryptionKeyId", "name_encryption_key_id", reader)
        }
        4 -> {
          vaultKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "vaultKey", "vault_key", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order. An input that lacks both member and name
    // therefore fails on member first, and the error names both the Kotlin property and the JSON
    // key.
    return PostTenantVaultsV2Body(
        member = member ?: throw Util.missingProperty("member", "member", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nameByPsk = nameByPsk ?: throw Util.missingProperty("nameByPsk", "name_by_psk", reader),
        nameEncryptionKeyId = nameEncryptionKeyId ?: throw Util.missingProperty("nameEncryptionKeyId", "name_encryption_key_id", reader),
        vaultKey = vaultKey ?: throw Util.missingProperty("vaultKey", "vault_key", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsV2Body?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member")
    postTenantVaultsV2BodyMemberAdapter.toJson(writer, value_.member)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("name_by_psk")
    stringAdapter.toJson(writer, value_.nameByPsk)
    writer.name("name_encryption_key_id")
    stringAdapter.toJson(writer, value_.nameEncryptionKeyId)
    writer.name("vault_key")
    stringAdapter.toJson(writer, value_.vaultKey)
    writer.endObject()
  }
}
