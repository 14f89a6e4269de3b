/*
 * Converts a PostMakeDeviceCredentialForC2UserPskv1Response to and from JSON. Its only field is
 * the required "id_map" object, which holds string keys and string values. A map adapter built
 * once from Moshi reads and writes that object. fromJson loops over the names, keeps id_map, skips
 * other names and throws when id_map is null or absent; toJson emits one name and its map.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PostMakeDeviceCredentialForC2UserPskv1ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostMakeDeviceCredentialForC2UserPskv1Response>() {
  /**
   * "id_map" is index 0; every other name is reported as -1 and skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id_map")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "idMap")

  override fun toString(): String =
      buildString(68) {
          append("GeneratedJsonAdapter(").append("PostMakeDeviceCredentialForC2UserPskv1Response")
              .append(')')
      }

  override fun fromJson(reader: JsonReader): PostMakeDeviceCredentialForC2UserPskv1Response? {
    reader.beginObject()
    var idMap: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error messages give both the property name "idMap" and the JSON key "id_map". An
        // explicit null throws here, and for repeated keys the last map wins.
        0 -> idMap = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("idMap", "id_map", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a missing key reaches this throw, because a null value has already failed.
    return PostMakeDeviceCredentialForC2UserPskv1Response(
        idMap = idMap ?: throw Util.missingProperty("idMap", "id_map", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostMakeDeviceCredentialForC2UserPskv1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_map")
    mapOfStringStringAdapter.toJson(writer, value_.idMap)
    writer.endObject()
  }
}
