/*
 * Converts PatchCredentialPlatformV1Body to and from a JSON object with Moshi. fromJson matches
 * each key against options, reads its value with one of two String adapters and uses a bitmask to
 * record which optional keys appeared. It then builds the object with the plain constructor, or
 * with the Kotlin default-argument constructor when an optional key was absent, so that the class
 * defaults apply. toJson writes all five keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PatchCredentialPlatformV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PatchCredentialPlatformV1Body>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PatchCredentialPlatformV1Body").append(')') }

  /**
   * The key order here fixes the indexes that selectName returns, and the when branches in
   * fromJson depend on them, so reordering keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("binded_browser", "binded_os",
      "id", "key_binded_type", "type")

  /**
   * Used for the three required fields. A JSON null read through it becomes an unexpectedNull
   * error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bindedBrowser")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Caches the reflective constructor lookup after first use. Two threads may both find it null
   * and look it up, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<PatchCredentialPlatformV1Body>? = null

  public override fun fromJson(reader: JsonReader): PatchCredentialPlatformV1Body {
    var bindedBrowser: String? = null
    var bindedOs: String? = null
    var id: String? = null
    var keyBindedType: String? = null
    var type: String? = null
    // Starts with every bit set. Bits 2 and 4 match the positions of id and type in the
    // constructor, and each is cleared when its key is read, even if the value is an explicit
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bindedBrowser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindedBrowser",
              "binded_browser", reader)
        }
        1 -> {
          bindedOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindedOs",
              "binded_os", reader)
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          keyBindedType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyBindedType",
              "key_binded_type", reader)
        }
        4 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffeb is -1 with bits 2 and 4 (0x14) cleared. For example, JSON holding only the three
    // required keys leaves mask0 at -1 and takes the else branch.
    if (mask0 == 0xffffffeb.toInt()) {
      // All optional properties were present, so the primary constructor can be used.
      return PatchCredentialPlatformV1Body(
        bindedBrowser = bindedBrowser ?: throw Util.missingProperty("bindedBrowser",
            "binded_browser", reader),
        bindedOs = bindedOs ?: throw Util.missingProperty("bindedOs", "binded_os", reader),
        id = id,
        keyBindedType = keyBindedType ?: throw Util.missingProperty("keyBindedType",
            "key_binded_type", reader),
        type = type,
      )
    } else {
      // Each bit still set in mask0 tells this constructor to use the declared default, null, for
      // that parameter. The trailing null fills the marker parameter.
      val localConstructorRef = constructorRef
          ?: PatchCredentialPlatformV1Body::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructorRef.newInstance(
          bindedBrowser ?: throw Util.missingProperty("bindedBrowser", "binded_browser", reader),
          bindedOs ?: throw Util.missingProperty("bindedOs", "binded_os", reader),
          id,
          keyBindedType ?: throw Util.missingProperty("keyBindedType", "key_binded_type", reader),
          type,
          mask0,
          null)
    }
  }

  /**
   * Optional fields go through the nullable adapter, so a null id or type is handed to the writer
   * as a null value rather than skipped here.
   */
  public override fun toJson(writer: JsonWriter, value_: PatchCredentialPlatformV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("binded_browser")
    stringAdapter.toJson(writer, value_.bindedBrowser)
    writer.name("binded_os")
    stringAdapter.toJson(writer, value_.bindedOs)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("key_binded_type")
    stringAdapter.toJson(writer, value_.keyBindedType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
