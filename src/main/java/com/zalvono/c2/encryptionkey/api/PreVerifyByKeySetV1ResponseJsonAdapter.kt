/*
 * Converts PreVerifyByKeySetV1Response to and from JSON. fromJson reads the single
 * cipher_text_list field through a list adapter taken from the Moshi instance, and toJson writes
 * it back through the same adapter.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PreVerifyByKeySetV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreVerifyByKeySetV1Response>() {
  /**
   * Index 0 from selectName means cipher_text_list, and -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cipher_text_list")

  private val listOfKeySetCipherTextAdapter: JsonAdapter<List<KeySetCipherText>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetCipherText::class.java),
      emptySet(), "cipherTextList")

  /**
   * Capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PreVerifyByKeySetV1Response").append(')') }

  public override fun fromJson(reader: JsonReader): PreVerifyByKeySetV1Response {
    var cipherTextList: List<KeySetCipherText>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and an explicit JSON null throws instead
          // of being stored.
          cipherTextList = listOfKeySetCipherTextAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cipherTextList", "cipher_text_list", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs only after the whole object is consumed, so an object such as {} throws
    // missingProperty here.
    return PreVerifyByKeySetV1Response(
        cipherTextList = cipherTextList ?: throw Util.missingProperty("cipherTextList",
            "cipher_text_list", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreVerifyByKeySetV1Response?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cipher_text_list")
    listOfKeySetCipherTextAdapter.toJson(writer, value_.cipherTextList)
    writer.endObject()
  }
}
