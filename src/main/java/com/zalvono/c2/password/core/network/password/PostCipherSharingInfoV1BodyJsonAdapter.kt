/*
 * Reads and writes PostCipherSharingInfoV1Body as a JSON object with "data", "data_version" and
 * "type" keys. fromJson collects the three values and rejects a null or missing "data" or "type".
 * A bit mask tracks whether "data_version" appeared: if it did, the constructor is called
 * directly; otherwise a cached reflective call to the default-argument constructor applies the
 * class default of null. toJson writes all three keys in that order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCipherSharingInfoV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCipherSharingInfoV1Body>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version",
      "type")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "data")

  /**
   * The boxed Long type lets a JSON null be read as a null dataVersion.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "dataVersion")

  @Volatile
  private var constructorRef: Constructor<PostCipherSharingInfoV1Body>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PostCipherSharingInfoV1Body").append(')')
    }

  override fun fromJson(reader: JsonReader): PostCipherSharingInfoV1Body {
    var data: String? = null
    var dataVersion: Long? = null
    var type: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null for "data" fails here, at the value; an absent key fails only after
        // endObject, with missingProperty. A repeated key keeps its last value.
        0 -> data = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> {
          dataVersion = nullableLongAdapter.fromJson(reader)
          // Clears bit 1, the dataVersion parameter. {"data":"a","type":"b","data_version":3}
          // takes the direct constructor with 3, while the same object without "data_version"
          // leaves the mask at -1 and takes the reflective path.
          mask0 = 0xfffffffd.toInt()
        }
        2 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return PostCipherSharingInfoV1Body(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion,
        type = type ?: throw Util.missingProperty("type", "type", reader)
      )
    }
    // Cached after the first lookup. The two arguments after type are the default mask and the
    // constructor marker, which is passed as null.
    val localConstructor = this.constructorRef
        ?: PostCipherSharingInfoV1Body::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      data ?: throw Util.missingProperty("data_", "data", reader),
      dataVersion,
      type ?: throw Util.missingProperty("type", "type", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostCipherSharingInfoV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("data_version")
    nullableLongAdapter.toJson(writer, value_.dataVersion)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
