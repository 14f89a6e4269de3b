/*
 * Converts PutCiphersTrashedV1Body to and from JSON, handing each field to a nested adapter taken
 * from the Moshi instance at construction. Reading collects values into locals and uses a bit mask
 * to record whether the one defaulted key appeared. That mask then chooses between the plain
 * constructor and a reflective defaults constructor cached in constructorRef. Writing emits all
 * three keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PutCiphersTrashedV1BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PutCiphersTrashedV1Body>() {
  /**
   * Filled on the first read that needs the defaults path; volatile so other threads see it, and a
   * race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PutCiphersTrashedV1Body>? = null

  public override fun toString(): String =
      buildString(45) {
        append("GeneratedJsonAdapter")
        append('(')
        append("PutCiphersTrashedV1Body")
        append(')')
      }

  /**
   * The positions here are the indexes selectName returns, so the when branches in fromJson rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_last_modified_at_list",
      "ids",
      "trashed")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "cipherLastModifiedAtList")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ids")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "trashed")

  public override fun fromJson(reader: JsonReader): PutCiphersTrashedV1Body {
    var cipherLastModifiedAtList: List<Long>? = null
    var ids: List<String>? = null
    var trashed: Boolean? = null
    // Bit 0 stands for cipherLastModifiedAtList, the only parameter with a default; it starts set,
    // meaning absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherLastModifiedAtList = nullableListOfLongAdapter.fromJson(reader)
          // Cleared even for a JSON null, so an explicit null and a missing key both end with a
          // null list.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit null fails at once, while a missing key fails only after the object ends; a
        // repeated key overwrites the earlier value.
        1 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        2 -> trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
            "trashed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with the list key present mask0 is 0xfffffffe and the direct constructor runs;
    // without it mask0 stays -1 and the defaults path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      return PutCiphersTrashedV1Body(
          cipherLastModifiedAtList = cipherLastModifiedAtList,
          ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
          trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PutCiphersTrashedV1Body> = this.constructorRef ?:
          PutCiphersTrashedV1Body::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask makes the defaults constructor substitute null for parameter 0; the trailing null
      // fills the marker argument.
      return localConstructor.newInstance(
          cipherLastModifiedAtList,
          ids ?: throw Util.missingProperty("ids", "ids", reader),
          trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PutCiphersTrashedV1Body?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_last_modified_at_list")
    nullableListOfLongAdapter.toJson(writer, value_.cipherLastModifiedAtList)
    writer.name("ids")
    listOfStringAdapter.toJson(writer, value_.ids)
    writer.name("trashed")
    booleanAdapter.toJson(writer, value_.trashed)
    writer.endObject()
  }
}
