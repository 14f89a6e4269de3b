/*
 * Converts MoveTenantVaultCipherModel to and from JSON with Moshi. fromJson reads each known key
 * into a local variable, rejects null or missing required fields, and records in mask0 which
 * defaulted parameters appeared. When both defaulted keys were present it calls the constructor
 * directly. Otherwise it reflectively calls the defaults constructor with the mask, so absent
 * fields take their declared defaults. toJson always writes all seven keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveTenantVaultCipherModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoveTenantVaultCipherModel>() {

  /**
   * The order of names here sets the indexes that selectName returns, so the when branches in
   * fromJson must be renumbered if this list changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version", "history",
      "meta", "old_cipher_id", "tag_ids", "type")

  /**
   * One adapter serves all four string fields: data, meta, old_cipher_id and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "data")

  /**
   * The boxed Long type lets a JSON null or a missing value stay null instead of failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "dataVersion")

  private val nullableListOfMoveTenantVaultCipherHistoryModelAdapter:
      JsonAdapter<List<MoveTenantVaultCipherHistoryModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MoveTenantVaultCipherHistoryModel::class.java), emptySet(), "history")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  /**
   * Caches the reflective constructor after its first lookup. Two threads may both look it up, but
   * they store the same constructor, so the race is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<MoveTenantVaultCipherModel>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MoveTenantVaultCipherModel").append(')')
  }

  override fun fromJson(reader: JsonReader): MoveTenantVaultCipherModel {
      var data: String? = null
      var dataVersion: Long? = null
      var history: List<MoveTenantVaultCipherHistoryModel>? = null
      var meta: String? = null
      var oldCipherId: String? = null
      var tagIds: List<String>? = null
      var type: String? = null
      // All bits start set. Bit 1 (dataVersion) and bit 2 (history) are cleared when their key is
      // read, so a set bit means that parameter should take its default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
          0 -> {
              data = stringAdapter.fromJson(reader)
              if (data == null) {
                  // An explicit JSON null for a required key fails here straight away, while an
                  // absent key fails only after the whole object has been read.
                  throw Util.unexpectedNull("data_", "data", reader)
              }
          }
          1 -> {
              dataVersion = nullableLongAdapter.fromJson(reader)
              // The bit is cleared even when the value read is null, so an explicit null counts as
              // supplied and is not replaced by the default.
              mask0 = mask0 and (1 shl 1).inv()
          }
          2 -> {
              history = nullableListOfMoveTenantVaultCipherHistoryModelAdapter.fromJson(reader)
              mask0 = mask0 and (1 shl 2).inv()
          }
          3 -> {
              meta = stringAdapter.fromJson(reader)
              if (meta == null) {
                  throw Util.unexpectedNull("meta", "meta", reader)
              }
          }
          4 -> {
              oldCipherId = stringAdapter.fromJson(reader)
              if (oldCipherId == null) {
                  throw Util.unexpectedNull("oldCipherId", "old_cipher_id", reader)
              }
          }
          5 -> {
              tagIds = listOfStringAdapter.fromJson(reader)
              if (tagIds == null) {
                  throw Util.unexpectedNull("tagIds", "tag_ids", reader)
              }
          }
          6 -> {
              type = stringAdapter.fromJson(reader)
              if (type == null) {
                  throw Util.unexpectedNull("type", "type", reader)
              }
          }
        }
      }
      reader.endObject()
      // For example, with both optional keys present, mask0 is -1 with bits 1 and 2 cleared, which
      // is -7 and matches. If history is absent, mask0 is -3 and the code falls through to the
      // reflective path.
      if (mask0 == 0.inv()xor (1 shl 1) xor (1 shl 2)) {
          // All parameters with defaults are set, invoke the constructor directly
          @Suppress("UNCHECKED_CAST")
          return MoveTenantVaultCipherModel(
              data = data ?: throw Util.missingProperty("data_", "data", reader),
              dataVersion = dataVersion,
              history = history,
              meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
              oldCipherId = oldCipherId ?: throw Util.missingProperty("oldCipherId", "old_cipher_id",
              reader),
              tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
              type = type ?: throw Util.missingProperty("type", "type", reader)
          )
      }
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MoveTenantVaultCipherModel> =
          this.constructorRef ?:
          MoveTenantVaultCipherModel::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, List::class.java, String::class.java, String::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor's parameters are the seven fields, then the int mask, then the marker
          // type that separates it from the public constructor.
          this.constructorRef = it
      }
      // mask0 tells the constructor which parameters to default, and the trailing null fills the
      // marker slot.
      return localConstructor.newInstance(
          data ?: throw Util.missingProperty("data_", "data", reader),
          dataVersion,
          history,
          meta ?: throw Util.missingProperty("meta", "meta", reader),
          oldCipherId ?: throw Util.missingProperty("oldCipherId", "old_cipher_id", reader),
          tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          mask0,
          null
      )
  }

  /**
   * A null model is rejected rather than written as JSON null, so callers that need null must wrap
   * this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MoveTenantVaultCipherModel?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("data")
      stringAdapter.toJson(writer, value_.data)
      writer.name("data_version")
      // Nullable fields are passed through unchanged, so the nullable adapters decide how a null
      // value is written.
      nullableLongAdapter.toJson(writer, value_.dataVersion)
      writer.name("history")
      nullableListOfMoveTenantVaultCipherHistoryModelAdapter.toJson(writer, value_.history)
      writer.name("meta")
      stringAdapter.toJson(writer, value_.meta)
      writer.name("old_cipher_id")
      stringAdapter.toJson(writer, value_.oldCipherId)
      writer.name("tag_ids")
      listOfStringAdapter.toJson(writer, value_.tagIds)
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.endObject()
  }
}
