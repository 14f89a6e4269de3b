/*
 * Reads and writes KeySetData as a flat JSON object of seven string values, all through one shared
 * Moshi String adapter. fromJson matches each key by its index in options and keeps the value in a
 * nullable local. Only after the whole object is read does it check that every property arrived,
 * so the error names the first missing one in constructor order. toJson writes all seven keys in
 * the same order as options.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeySetDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KeySetData>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on this order. Inserting a key in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
      "account_private_key", "aes_key_id", "public_key", "recovery_aes_key",
      "recovery_private_key", "rsa_key_id")

  /**
   * One adapter serves all seven properties because each is a plain String. The name passed is the
   * first property's, though the adapter is reused for the rest.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountAesKey")

  /**
   * The capacity of 32 matches the result: 21 characters of prefix, 10 for KeySetData and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("KeySetData").append(')') }

  override fun fromJson(reader: JsonReader): KeySetData {
    var accountAesKey: String? = null
    var accountPrivateKey: String? = null
    var aesKeyId: String? = null
    var publicKey: String? = null
    var recoveryAesKey: String? = null
    var recoveryPrivateKey: String? = null
    var rsaKeyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A JSON null for any known key throws at once
      // instead of waiting for the missing-property check.
      when (reader.selectName(options)) {
        0 -> accountAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountAesKey", "account_aes_key", reader)
        1 -> accountPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountPrivateKey", "account_private_key", reader)
        2 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
            "aes_key_id", reader)
        3 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        4 -> recoveryAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recoveryAesKey", "recovery_aes_key", reader)
        5 -> recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recoveryPrivateKey", "recovery_private_key", reader)
        6 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
            "rsa_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return KeySetData(
        accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
            "account_aes_key", reader),
        accountPrivateKey = accountPrivateKey ?: throw Util.missingProperty("accountPrivateKey",
            "account_private_key", reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
            "recovery_aes_key", reader),
        recoveryPrivateKey = recoveryPrivateKey ?: throw Util.missingProperty("recoveryPrivateKey",
            "recovery_private_key", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader)
    )
  }

  /**
   * A null value is rejected before beginObject, so nothing is written to the writer in that case.
   */
  override fun toJson(writer: JsonWriter, value_: KeySetData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_aes_key")
    stringAdapter.toJson(writer, value_.accountAesKey)
    writer.name("account_private_key")
    stringAdapter.toJson(writer, value_.accountPrivateKey)
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value_.aesKeyId)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("recovery_aes_key")
    stringAdapter.toJson(writer, value_.recoveryAesKey)
    writer.name("recovery_private_key")
    stringAdapter.toJson(writer, value_.recoveryPrivateKey)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.endObject()
  }
}
