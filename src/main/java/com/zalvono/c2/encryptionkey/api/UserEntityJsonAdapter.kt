/*
 * Moshi adapter that reads and writes UserEntity as a JSON object with the keys displayName, icon,
 * id and name, all of them nullable. fromJson skips unknown keys and clears one mask bit for each
 * field it sees. It uses the plain constructor only when all four fields appeared. Otherwise it
 * calls the defaulting constructor with the mask, so fields that were not seen take their declared
 * defaults.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserEntity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("displayName", "icon", "id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "displayName")

  /**
   * id goes through Moshi's adapter for Any, so it comes back as whatever type that adapter picks
   * for the JSON value, such as a map, list, string, number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<UserEntity>? = null

  override fun fromJson(reader: JsonReader): UserEntity {
    reader.beginObject()
    var displayName: String? = null
    var icon: String? = null
    var id: Any? = null
    var name: String? = null
    // The bits 1, 2, 4 and 8 stand for displayName, icon, id and name; a bit that is still set
    // means that field was not in the input.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          id = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits of -1 leaves -16. If only id is missing, the mask is -12 and the
    // else branch runs.
    if (mask0 == -16) {
      return UserEntity(
          displayName = displayName,
          icon = icon,
          id = id,
          name = name
      )
    } else {
      val localConstructor: Constructor<UserEntity> = this.constructorRef ?:
          UserEntity::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Any::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the constructor-marker parameter.
      return localConstructor.newInstance(
          displayName,
          icon,
          id,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("id")
    nullableAnyAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 21 + 10 + 1 characters gives the capacity of 32.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserEntity").append(')') }
}
