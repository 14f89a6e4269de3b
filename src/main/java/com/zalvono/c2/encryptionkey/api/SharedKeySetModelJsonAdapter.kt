/*
 * Reads and writes SharedKeySetModel as a JSON object with five snake_case keys through Moshi.
 * fromJson matches each key against a fixed option table and hands its value to a per-type
 * adapter. It also keeps a bitmask that records whether the one optional key was seen. When that
 * key was seen, the model constructor is called directly; otherwise a reflected defaults
 * constructor is looked up once, cached and reused. toJson writes the same keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SharedKeySetModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedKeySetModel>() {
  /**
   * selectName returns an index into this list, so the branch numbers in fromJson depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("encryption_key_id", "host_account_id",
      "pre_shared_key", "shared_key_set_list", "top_level_aes_key")

  /**
   * Shared by the three string fields; the callers turn a null result into unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "encryptionKeyId")

  private val nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter:
      JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> =
      moshi.adapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, emptySet(),
      "preSharedKey")

  private val listOfSharedKeySetAdapter: JsonAdapter<List<SharedKeySet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySet::class.java),
      emptySet(), "sharedKeySetList")

  /**
   * Cached defaults constructor, written on first use and read without locking, so concurrent
   * first calls may each look it up before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<SharedKeySetModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SharedKeySetModel)"

  override fun fromJson(reader: JsonReader): SharedKeySetModel {
    var encryptionKeyId: String? = null
    var hostAccountId: String? = null
    var preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
    var sharedKeySetList: List<SharedKeySet>? = null
    var topLevelAesKey: String? = null
    // Bit 2 (value 4) stands for the third constructor parameter, preSharedKey. Starting at -1
    // marks every bit as use-default until that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here at once, while a missing key is caught only after
          // the object ends. If a key repeats, the last value wins.
          encryptionKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
              "encryption_key_id", reader)
        }
        1 -> {
          hostAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostAccountId",
              "host_account_id", reader)
        }
        2 -> {
          preSharedKey = nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.fromJson(reader)
          // Clears bit 2 even when the value is JSON null, so an explicit null is passed on
          // instead of the default; for example, -1 and 0xfffffffb gives -5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sharedKeySetList = listOfSharedKeySetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedKeySetList",
              "shared_key_set_list", reader)
        }
        4 -> {
          topLevelAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLevelAesKey",
              "top_level_aes_key", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -5 only if pre_shared_key appeared; absent required fields still throw
    // missingProperty on either path.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SharedKeySetModel(
          encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
              "encryption_key_id", reader),
          hostAccountId = hostAccountId ?: throw Util.missingProperty("hostAccountId",
              "host_account_id", reader),
          preSharedKey = preSharedKey,
          sharedKeySetList = sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList",
              "shared_key_set_list", reader),
          topLevelAesKey = topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey",
              "top_level_aes_key", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SharedKeySetModel> = this.constructorRef ?:
          SharedKeySetModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // mask0 is still -1 here, so bit 2 tells the synthetic constructor to use preSharedKey's
      // declared default, and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
              "encryption_key_id", reader),
          hostAccountId ?: throw Util.missingProperty("hostAccountId", "host_account_id",
              reader),
          preSharedKey,
          sharedKeySetList ?: throw Util.missingProperty("sharedKeySetList",
              "shared_key_set_list", reader),
          topLevelAesKey ?: throw Util.missingProperty("topLevelAesKey", "top_level_aes_key",
              reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SharedKeySetModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value_.encryptionKeyId)
    writer.name("host_account_id")
    stringAdapter.toJson(writer, value_.hostAccountId)
    writer.name("pre_shared_key")
    // Written even when preSharedKey is null; the writer's serializeNulls setting decides whether
    // the key then appears.
    nullableC2UserPreSharedKeyWithEncryptionKeyIdAndKeyIdAdapter.toJson(writer, value_.preSharedKey)
    writer.name("shared_key_set_list")
    listOfSharedKeySetAdapter.toJson(writer, value_.sharedKeySetList)
    writer.name("top_level_aes_key")
    stringAdapter.toJson(writer, value_.topLevelAesKey)
    writer.endObject()
  }
}
