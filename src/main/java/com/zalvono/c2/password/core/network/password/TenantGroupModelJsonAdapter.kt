/*
 * Converts TenantGroupModel to and from a JSON object with five keys. fromJson reads the keys in
 * any order and routes each value to a String, List<String> or C2UserRoleEnum adapter taken from
 * Moshi at construction. It builds the model only after the object closes, and toJson writes all
 * five keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantGroupModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantGroupModel>() {
  /**
   * Each key's position is the index selectName returns, so branches 0 to 4 below depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "group_ids", "id",
      "name", "role")

  /**
   * One String adapter serves description, id and name alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groupIds")

  private val c2UserRoleEnumAdapter: JsonAdapter<C2UserRoleEnum> =
      moshi.adapter(C2UserRoleEnum::class.java, emptySet(), "role")

  /**
   * 38 = 21 prefix characters + 16 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TenantGroupModel").append(')') }

  override fun fromJson(reader: JsonReader): TenantGroupModel {
    var description: String? = null
    var groupIds: List<String>? = null
    var id: String? = null
    var name: String? = null
    var role: C2UserRoleEnum? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last occurrence wins; a key present with
    // a JSON null fails immediately.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> groupIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupIds",
            "group_ids", reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> role = c2UserRoleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role",
            "role", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys can only be known once the object is fully read; if description and role are
    // both absent, the error names description because it is checked first.
    reader.endObject()
    return TenantGroupModel(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        groupIds = groupIds ?: throw Util.missingProperty("groupIds", "group_ids", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader)
    )
  }

  /**
   * Null input throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: TenantGroupModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("group_ids")
    listOfStringAdapter.toJson(writer, value_.groupIds)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("role")
    c2UserRoleEnumAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
