/*
 * Reads and writes EncryptedKeychain as a JSON object with the keys key_set_list and
 * pre_shared_key, handing each value to a Moshi adapter that is built once in the constructor.
 * fromJson walks the object's names through the options table, so the positions of the names in
 * that table decide which field a value goes into, and unknown names are skipped. key_set_list
 * must be present and non-null, while pre_shared_key may be absent or null. toJson always writes
 * both keys.
 */
package com.zalvono.c2.encryptionkey.model.keychain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.encryptionkey.api.AccountKeySetResponse
import com.zalvono.c2.encryptionkey.api.C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId

internal class EncryptedKeychainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EncryptedKeychain>() {
  /**
   * Order matters: selectName returns 0 for key_set_list and 1 for pre_shared_key, matching the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key_set_list",
      "pre_shared_key")

  private val keySetListAdapter: JsonAdapter<List<AccountKeySetResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountKeySetResponse::class.java),
      emptySet(), "keySetList")

  private val preSharedKeyAdapter: JsonAdapter<C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId?> =
      moshi.adapter(C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId::class.java, emptySet(),
      "preSharedKey")

  override fun toString(): String = "GeneratedJsonAdapter(EncryptedKeychain)"

  override fun fromJson(reader: JsonReader): EncryptedKeychain = reader.run {
    var keySetList: List<AccountKeySetResponse>? = null
    var preSharedKey: C2UserPreSharedKeyWithEncryptionKeyIdAndKeyId? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // An explicit null list fails here, while a missing key fails after endObject with a
        // missing-property error.
        0 -> keySetList = keySetListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keySetList", "key_set_list", reader)
        1 -> preSharedKey = preSharedKeyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    EncryptedKeychain(
        keySetList = keySetList ?: throw Util.missingProperty("keySetList", "key_set_list", reader),
        preSharedKey = preSharedKey)
  }

  override fun toJson(writer: JsonWriter, value_: EncryptedKeychain?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key_set_list")
    keySetListAdapter.toJson(writer, value_.keySetList)
    writer.name("pre_shared_key")
    preSharedKeyAdapter.toJson(writer, value_.preSharedKey)
    writer.endObject()
  }
}
