/*
 * Converts PreRegisterV2ResponseBody to and from JSON using Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches each one against options by index. It keeps
 * decoded values in nullable locals and builds the body only after endObject, so each of the four
 * keys must appear with a non-null value. toJson writes the four keys in a fixed order. One string
 * adapter serves all three string fields, and a primitive long adapter serves the iteration count.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreRegisterV2ResponseBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreRegisterV2ResponseBody>() {
  /**
   * The key order here sets the indexes that selectName returns: account_verification_text is 0,
   * key_iteration 1, recovery_verification_text 2 and salt 3. Reordering this list without
   * changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_verification_text",
      "key_iteration", "recovery_verification_text", "salt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountVerificationText")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "keyIteration")

  /**
   * The capacity of 47 is the exact length of the label: 21 characters of prefix, 25 of class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PreRegisterV2ResponseBody").append(')') }

  override fun fromJson(reader: JsonReader): PreRegisterV2ResponseBody {
    var accountVerificationText: String? = null
    var keyIteration: Long? = null
    var recoveryVerificationText: String? = null
    var salt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null for a known key throws
      // through Util.unexpectedNull instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> accountVerificationText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountVerificationText",
                "account_verification_text", reader)
        1 -> keyIteration =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyIteration",
                "key_iteration", reader)
        2 -> recoveryVerificationText =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recoveryVerificationText",
                "recovery_verification_text", reader)
        3 -> salt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("salt", "salt",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so unknown
          // keys are ignored without breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and the elvis throws
    // Util.missingProperty for the first such field in constructor order.
    return PreRegisterV2ResponseBody(
        accountVerificationText = accountVerificationText ?: throw
            Util.missingProperty("accountVerificationText", "account_verification_text", reader),
        keyIteration = keyIteration ?: throw Util.missingProperty("keyIteration", "key_iteration",
            reader),
        recoveryVerificationText = recoveryVerificationText ?: throw
            Util.missingProperty("recoveryVerificationText", "recovery_verification_text", reader),
        salt = salt ?: throw Util.missingProperty("salt", "salt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PreRegisterV2ResponseBody?) {
    // A null body is refused because this adapter always writes an object; nullable use needs
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_verification_text")
    stringAdapter.toJson(writer, value_.accountVerificationText)
    writer.name("key_iteration")
    longAdapter.toJson(writer, value_.keyIteration)
    writer.name("recovery_verification_text")
    stringAdapter.toJson(writer, value_.recoveryVerificationText)
    writer.name("salt")
    stringAdapter.toJson(writer, value_.salt)
    writer.endObject()
  }
}
