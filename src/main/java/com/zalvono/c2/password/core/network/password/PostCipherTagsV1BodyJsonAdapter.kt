/*
 * Converts PostCipherTagsV1Body to and from a JSON object with the keys color, data and
 * encryption_key_id. Reading walks the names once, keeps the last value of a repeated key, skips
 * unknown keys and records in a bit mask whether the defaulted color was seen. If color was seen,
 * the normal constructor is called. If not, a cached reflective constructor applies the declared
 * default. Writing emits the three keys in fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostCipherTagsV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostCipherTagsV1Body>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is color, 1 is data, 2 is
   * encryption_key_id. selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "data", "encryption_key_id")

  private val nullableTagColorEnumAdapter: JsonAdapter<TagColorEnum?> =
      moshi.adapter(TagColorEnum::class.java, emptySet(), "color")

  /**
   * One String adapter serves both data and encryption_key_id. A JSON null from it is rejected
   * while reading instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<PostCipherTagsV1Body>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostCipherTagsV1Body").append(')') }

  override fun fromJson(reader: JsonReader): PostCipherTagsV1Body {
    var color: TagColorEnum? = null
    var data_: String? = null
    var encryptionKeyId: String? = null
    // All 32 bits set means no defaulted parameter was read, and bit 0 stands for color. Example:
    // a body containing color turns -1 into 0xfffffffe, which is -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          color = nullableTagColorEnumAdapter.fromJson(reader)
          // Clear bit 0: the defaulted color parameter was read
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit null for a required key fails at once with unexpectedNull. A missing key is
        // caught after the loop with missingProperty.
        1 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        2 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals -2 only when the color key appeared, even with a JSON null value. The plain
    // constructor then takes whatever was read.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PostCipherTagsV1Body(
          color = color,
          data = data_ ?: throw Util.missingProperty("data_", "data", reader),
          encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
              "encryption_key_id", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: PostCipherTagsV1Body::class.java.getDeclaredConstructor(TagColorEnum::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask0 still -1, bit 0 tells the defaults constructor to ignore the null color passed
      // in and use the declared default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          color,
          data_ ?: throw Util.missingProperty("data_", "data", reader),
          encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
              reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostCipherTagsV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    // The key spellings written here must match the Options list. Renaming a JSON key means
    // changing both places.
    nullableTagColorEnumAdapter.toJson(writer, value_.color)
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.endObject()
  }
}
