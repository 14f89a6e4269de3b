/*
 * Converts C2UserModel to and from JSON. Reading matches each key against a fixed option table and
 * keeps its value in a nullable local, building the model only after the object closes and
 * throwing if any of the eleven keys was absent. Writing emits all eleven keys in one fixed order.
 * The per-type adapters are fetched from Moshi once, at construction, and serve both directions.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class C2UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<C2UserModel>() {
  /**
   * The order of keys here fixes the indices that selectName returns, description 0 through
   * username 10, matching the branches in fromJson; reordering one without the other would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "displayname",
      "email", "encrypt_key_status", "group_ids", "highest_role", "id", "licensed", "role", "status",
      "username")

  /**
   * One String adapter serves all seven string properties; the last argument only labels the field
   * in Moshi's messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "groupIds")

  /**
   * Shared by highest_role and role; it maps the strings admin, team_lead and user to the enum
   * constants, and any other string fails the read.
   */
  private val c2UserRoleEnumAdapter: JsonAdapter<C2UserRoleEnum> =
      moshi.adapter(C2UserRoleEnum::class.java, emptySet(), "highestRole")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "licensed")

  /**
   * Capacity 33 is exactly the result's length: 21 characters of GeneratedJsonAdapter( plus 11 of
   * C2UserModel plus the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("C2UserModel").append(')') }

  override fun fromJson(reader: JsonReader): C2UserModel {
    // A null here means the key has not been seen yet; a key that repeats simply overwrites the
    // earlier value.
    var description: String? = null
    var displayname: String? = null
    var email: String? = null
    var encryptKeyStatus: String? = null
    var groupIds: List<String>? = null
    var highestRole: C2UserRoleEnum? = null
    var id: String? = null
    var licensed: Boolean? = null
    var role: C2UserRoleEnum? = null
    var status: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once through unexpectedNull, unlike an absent key, which
        // is reported only after the loop through missingProperty.
        0 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        1 -> displayname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayname",
            "displayname", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        3 -> encryptKeyStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encryptKeyStatus", "encrypt_key_status", reader)
        4 -> groupIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupIds",
            "group_ids", reader)
        5 -> highestRole = c2UserRoleEnumAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("highestRole", "highest_role", reader)
        6 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> licensed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("licensed",
            "licensed", reader)
        8 -> role = c2UserRoleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role",
            "role", reader)
        9 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        10 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body without username still reads every other key, then throws here with a
    // message naming username and the reader's path.
    return C2UserModel(
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        displayname = displayname ?: throw Util.missingProperty("displayname", "displayname",
            reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        encryptKeyStatus = encryptKeyStatus ?: throw Util.missingProperty("encryptKeyStatus",
            "encrypt_key_status", reader),
        groupIds = groupIds ?: throw Util.missingProperty("groupIds", "group_ids", reader),
        highestRole = highestRole ?: throw Util.missingProperty("highestRole", "highest_role",
            reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        licensed = licensed ?: throw Util.missingProperty("licensed", "licensed", reader),
        role = role ?: throw Util.missingProperty("role", "role", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: C2UserModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, empty strings and empty lists included, so the output carries all
    // eleven keys that fromJson requires.
    writer.beginObject()
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("displayname")
    stringAdapter.toJson(writer, value_.displayname)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("encrypt_key_status")
    stringAdapter.toJson(writer, value_.encryptKeyStatus)
    writer.name("group_ids")
    listOfStringAdapter.toJson(writer, value_.groupIds)
    writer.name("highest_role")
    c2UserRoleEnumAdapter.toJson(writer, value_.highestRole)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("licensed")
    booleanAdapter.toJson(writer, value_.licensed)
    writer.name("role")
    c2UserRoleEnumAdapter.toJson(writer, value_.role)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
