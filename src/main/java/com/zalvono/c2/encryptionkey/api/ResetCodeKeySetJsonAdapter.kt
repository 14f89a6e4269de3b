/*
 * Reads and writes ResetCodeKeySet as a JSON object with five string members. fromJson collects
 * each key into a nullable local as it appears, in any order. It skips unknown names together with
 * their values. After endObject it requires all five, so a partial key set never becomes an
 * object. toJson emits the five keys in declaration order and throws on a null argument unless the
 * adapter is wrapped with nullSafe().
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetCodeKeySetJsonAdapter(moshi: Moshi) : JsonAdapter<ResetCodeKeySet>() {
  /**
   * selectName maps aes_key to 0 through rsa_key_id to 4, and any other name to -1. The when
   * branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aes_key", "aes_key_id",
      "private_key", "public_key", "rsa_key_id")

  /**
   * All five fields share this one String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "aesKey")

  /**
   * Capacity 37 is the exact length of the result: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ResetCodeKeySet").append(')') }

  override fun fromJson(reader: JsonReader): ResetCodeKeySet {
    var _reader: JsonReader = reader
    var aesKey: String? = null
    var aesKeyId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var rsaKeyId: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          aesKey = stringAdapter.fromJson(_reader)
          // A present key with a JSON null throws immediately. Only a key that is wholly absent
          // reaches the missingProperty checks below.
          if (aesKey == null) {
              throw Util.unexpectedNull("aesKey", "aes_key", _reader)
          }
        }
        1 -> {
          aesKeyId = stringAdapter.fromJson(_reader)
          if (aesKeyId == null) {
              throw Util.unexpectedNull("aesKeyId", "aes_key_id", _reader)
          }
        }
        2 -> {
          privateKey = stringAdapter.fromJson(_reader)
          if (privateKey == null) {
              throw Util.unexpectedNull("privateKey", "private_key", _reader)
          }
        }
        3 -> {
          publicKey = stringAdapter.fromJson(_reader)
          if (publicKey == null) {
              throw Util.unexpectedNull("publicKey", "public_key", _reader)
          }
        }
        4 -> {
          rsaKeyId = stringAdapter.fromJson(_reader)
          if (rsaKeyId == null) {
              throw Util.unexpectedNull("rsaKeyId", "rsa_key_id", _reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping only the name would leave the reader on its value, so the value is consumed
          // as well.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Missing keys are checked in argument order, so input lacking both aes_key and rsa_key_id
    // reports aes_key. A key sent twice keeps its later value.
    var result = ResetCodeKeySet(
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", _reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", _reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", _reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", _reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", _reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ResetCodeKeySet?) {
    // Writing nothing for null would produce broken output, so the caller must opt in through
    // nullSafe().
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("aes_key")
    stringAdapter.toJson(_writer, value_.aesKey)
    _writer.name("aes_key_id")
    stringAdapter.toJson(_writer, value_.aesKeyId)
    _writer.name("private_key")
    stringAdapter.toJson(_writer, value_.privateKey)
    _writer.name("public_key")
    stringAdapter.toJson(_writer, value_.publicKey)
    _writer.name("rsa_key_id")
    stringAdapter.toJson(_writer, value_.rsaKeyId)
    _writer.endObject()
  }
}
