/*
 * Converts PostTenantVaultsGroupsV1Body to and from a JSON object whose only field, groups, is a
 * list whose elements the NewTenantVaultGroupModel adapter handles. Unknown keys are skipped while
 * reading. A null groups value and an absent one both fail with an exception that names the
 * property.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostTenantVaultsGroupsV1BodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostTenantVaultsGroupsV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groups")

  private val listOfNewTenantVaultGroupModelAdapter: JsonAdapter<List<NewTenantVaultGroupModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewTenantVaultGroupModel::class.java), emptySet(), "groups")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PostTenantVaultsGroupsV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostTenantVaultsGroupsV1Body {
    var groups: List<NewTenantVaultGroupModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null raises unexpectedNull right away, while an absent key leaves groups null and
        // is reported as missingProperty after endObject.
        0 -> groups = listOfNewTenantVaultGroupModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("groups", "groups", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostTenantVaultsGroupsV1Body(
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PostTenantVaultsGroupsV1Body?) {
    if (value_ == null) {
      // Callers that need to write a null body must wrap this adapter with nullSafe(), which
      // handles null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    listOfNewTenantVaultGroupModelAdapter.toJson(writer, value_.groups)
    writer.endObject()
  }
}
