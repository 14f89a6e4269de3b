/*
 * Converts TenantGroupUserNameListResponse to and from a JSON object with groups and users arrays.
 * Each array is handed whole to a list adapter that Moshi builds from the element type. The
 * elements are then parsed by their own adapters, for instance the TenantGroupNameModel adapter
 * for each group entry.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TenantGroupUserNameListResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TenantGroupUserNameListResponse>() {
  /**
   * selectName yields 0 for groups and 1 for users, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groups", "users")

  private val listOfTenantGroupNameModelAdapter: JsonAdapter<List<TenantGroupNameModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TenantGroupNameModel::class.java),
      emptySet(), "groups")

  private val listOfC2UsernameAdapter: JsonAdapter<List<C2Username>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, C2Username::class.java),
      emptySet(), "users")

  /**
   * 53 = 21 prefix characters + 31 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TenantGroupUserNameListResponse").append(')') }

  override fun fromJson(reader: JsonReader): TenantGroupUserNameListResponse {
    var groups: List<TenantGroupNameModel>? = null
    var users: List<C2Username>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only the array itself is checked for null here; an element inside it that is null or
        // malformed is left to the list and element adapters.
        0 -> groups = listOfTenantGroupNameModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("groups", "groups", reader)
        1 -> users = listOfC2UsernameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users",
            "users", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // An empty array is accepted as an empty list; only an absent key reaches missingProperty.
    reader.endObject()
    return TenantGroupUserNameListResponse(
        groups = groups ?: throw Util.missingProperty("groups", "groups", reader),
        users = users ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TenantGroupUserNameListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    listOfTenantGroupNameModelAdapter.toJson(writer, value_.groups)
    writer.name("users")
    listOfC2UsernameAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
