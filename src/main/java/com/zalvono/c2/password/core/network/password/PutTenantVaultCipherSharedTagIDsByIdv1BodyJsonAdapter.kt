/*
 * Reads and writes the shared-tag request body as a JSON object. fromJson matches each key against
 * the options table and keeps a bit mask of which defaulted field was seen. It then builds the
 * body either directly or through a cached reflective defaults constructor. toJson always writes
 * both keys, even when the timestamp is null.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class PutTenantVaultCipherSharedTagIDsByIdv1BodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<PutTenantVaultCipherSharedTagIDsByIdv1Body>() {

  /**
   * These indexes match the branches of selectName in fromJson: 0 is the timestamp and 1 is the
   * tag list; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "cipher_last_modified_at",
    "shared_tag_ids",
  )

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
    Long::class.javaObjectType,
    emptySet(),
    "cipherLastModifiedAt",
  )

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java),
    emptySet(),
    "sharedTagIds",
  )

  @Volatile
  private var constructorRef: Constructor<PutTenantVaultCipherSharedTagIDsByIdv1Body>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PutTenantVaultCipherSharedTagIDsByIdv1Body)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PutTenantVaultCipherSharedTagIDsByIdv1Body? {
    var cipherLastModifiedAt: Long? = null
    var sharedTagIds: List<String>? = null
    // Bit 0 stays set while the timestamp key is absent.
    var _mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
          // Clearing bit 0 marks the timestamp as supplied, even when its JSON value is null.
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null list fails here, and a missing key fails after the loop.
          sharedTagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "sharedTagIds", "shared_tag_ids", reader
          )
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is 0xfffffffe, so the constructor runs directly. Without the
    // timestamp the mask stays -1, and the defaults constructor sets it to null.
    if (_mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return PutTenantVaultCipherSharedTagIDsByIdv1Body(
        sharedTagIds = sharedTagIds ?: throw Util.missingProperty("sharedTagIds", "shared_tag_ids", reader),
        cipherLastModifiedAt = cipherLastModifiedAt,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: PutTenantVaultCipherSharedTagIDsByIdv1Body::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }

      return localConstructor.newInstance(
        cipherLastModifiedAt,
        sharedTagIds ?: throw Util.missingProperty("sharedTagIds", "shared_tag_ids", reader),
        _mask,
        null, // DefaultConstructorMarker
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PutTenantVaultCipherSharedTagIDsByIdv1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("cipher_last_modified_at")
    nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)

    writer.name("shared_tag_ids")
    listOfStringAdapter.toJson(writer, value_.sharedTagIds)

    writer.endObject()
  }
}
