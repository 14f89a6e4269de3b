/*
 * Converts PutVaultsMembersV1Body to and from a JSON object with the keys name and permission.
 * fromJson reads keys in any order, matching each against options by index, and builds the body
 * only after the object closes. toJson writes both keys in a fixed order. The string and
 * permission adapters are looked up once from the given Moshi instance at construction and reused
 * on every call.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PutVaultsMembersV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutVaultsMembersV1Body>() {
  /**
   * Index 0 is name and index 1 is permission, and the when branches in fromJson rely on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "permission")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val putVaultsMembersV1BodyPermissionAdapter:
      JsonAdapter<PutVaultsMembersV1BodyPermission> = moshi.adapter(PutVaultsMembersV1BodyPermission::class.java,
      emptySet(), "permission")

  public override fun toString(): String = "GeneratedJsonAdapter(PutVaultsMembersV1Body)"

  public override fun fromJson(reader: JsonReader): PutVaultsMembersV1Body {
    var name: String? = null
    var permission: PutVaultsMembersV1BodyPermission? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key is caught only after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> permission = putVaultsMembersV1BodyPermissionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("permission", "permission", reader)
        else -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here; for example {"name":"a"} fails on permission.
    return PutVaultsMembersV1Body(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PutVaultsMembersV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("permission")
    putVaultsMembersV1BodyPermissionAdapter.toJson(writer, value_.permission)
    writer.endObject()
  }
}
