/*
 * Converts the members request body, a single "vaults" array, between JSON and
 * PostTenantVaultMembersByAccountV1Body, handing each array element to the list adapter that Moshi
 * resolves from the element type. Reading walks the object key by key in any order and builds the
 * body only after the closing brace is consumed. Writing always emits exactly one "vaults" key.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultMembersByAccountV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostTenantVaultMembersByAccountV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vaults")

  private val listOfPostTenantVaultMembersByAccountV1BodyVaultAdapter:
      JsonAdapter<List<PostTenantVaultMembersByAccountV1BodyVault>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PostTenantVaultMembersByAccountV1BodyVault::class.java), emptySet(), "vaults")

  /**
   * The capacity of 59 is 21 characters for "GeneratedJsonAdapter(", 37 for the type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultMembersByAccountV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultMembersByAccountV1Body {
    var vaults: List<PostTenantVaultMembersByAccountV1BodyVault>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once and reports the JSON path. A key that never appears is
        // caught later by missingProperty. If the key is repeated, the later list overwrites the
        // earlier one.
        0 -> vaults = listOfPostTenantVaultMembersByAccountV1BodyVaultAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vaults", "vaults", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostTenantVaultMembersByAccountV1Body(
        vaults = vaults ?: throw Util.missingProperty("vaults", "vaults", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultMembersByAccountV1Body?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vaults")
    listOfPostTenantVaultMembersByAccountV1BodyVaultAdapter.toJson(writer, value_.vaults)
    writer.endObject()
  }
}
