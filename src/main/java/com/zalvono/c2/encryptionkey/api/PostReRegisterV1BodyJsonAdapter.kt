/*
 * Converts PostReRegisterV1Body to and from a JSON object with Moshi. fromJson accepts fields in
 * any order by matching each name against options and keeps each value in a nullable local. It
 * builds the body only after the object closes, and it throws if any field is null or absent.
 * toJson writes all eleven fields in one fixed order. Both adapters are fetched once from the
 * Moshi instance when this adapter is constructed: one String adapter serves the ten string
 * fields, and a list adapter handles old_key_set_list.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PostReRegisterV1BodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostReRegisterV1Body>() {
  /**
   * The position of each name here is the case number in the when inside fromJson, so "public_key"
   * is 5 and "recovery_private_key" is 10. Reordering or inserting a name shifts every later
   * index, and the cases must move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_aes_key",
      "account_cipher_text", "account_code", "account_private_key", "old_key_set_list",
      "public_key", "recovery_aes_key", "recovery_cipher_text", "recovery_code", "recovery_key",
      "recovery_private_key")

  /**
   * This single String adapter is reused for every string field, although it was requested with
   * the accountAesKey property name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountAesKey")

  /**
   * Types.newParameterizedType builds the type List<KeySetData>, so Moshi resolves an element
   * adapter for KeySetData rather than treating the value as a raw List.
   */
  private val listOfKeySetDataAdapter: JsonAdapter<List<KeySetData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetData::class.java), emptySet(),
      "oldKeySetList")

  /**
   * The capacity 42 matches the result exactly: "GeneratedJsonAdapter(" has 21 characters,
   * "PostReRegisterV1Body" has 20, and ")" has 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PostReRegisterV1Body").append(')') }

  public override fun fromJson(reader: JsonReader): PostReRegisterV1Body {
    // Each local stays null until its name is read, so a null after the loop means that key never
    // appeared.
    var accountAesKey: String? = null
    var accountCipherText: String? = null
    var accountCode: String? = null
    var accountPrivateKey: String? = null
    var oldKeySetList: List<KeySetData>? = null
    var publicKey: String? = null
    var recoveryAesKey: String? = null
    var recoveryCipherText: String? = null
    var recoveryCode: String? = null
    var recoveryKey: String? = null
    var recoveryPrivateKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known name in options, or -1 for any other name. If a
      // key is repeated, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once through unexpectedNull, which is separate from
        // the missingProperty error for an absent key after the loop.
        0 -> accountAesKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountAesKey", "account_aes_key", reader)
        1 -> accountCipherText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountCipherText", "account_cipher_text", reader)
        2 -> accountCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountCode", "account_code", reader)
        3 -> accountPrivateKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountPrivateKey", "account_private_key", reader)
        // An explicit null list is rejected like a null string, but an empty array is accepted and
        // gives an empty list.
        4 -> oldKeySetList = listOfKeySetDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oldKeySetList", "old_key_set_list", reader)
        5 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)
        6 -> recoveryAesKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recoveryAesKey", "recovery_aes_key", reader)
        7 -> recoveryCipherText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recoveryCipherText", "recovery_cipher_text", reader)
        8 -> recoveryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recoveryCode", "recovery_code", reader)
        9 -> recoveryKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recoveryKey", "recovery_key", reader)
        10 -> recoveryPrivateKey = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recoveryPrivateKey", "recovery_private_key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so an unknown
          // key is ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop to consume the closing brace before the reader can move on to
    // whatever comes next.
    reader.endObject()
    // Fields are checked in argument order, and only the first absent one is reported. For
    // example, if both account_code and public_key are missing, the error names accountCode.
    return PostReRegisterV1Body(
        accountAesKey = accountAesKey ?: throw Util.missingProperty("accountAesKey",
            "account_aes_key", reader),
        accountCipherText = accountCipherText ?: throw Util.missingProperty("accountCipherText",
            "account_cipher_text", reader),
        accountCode = accountCode ?: throw Util.missingProperty("accountCode", "account_code",
            reader),
        accountPrivateKey = accountPrivateKey ?: throw
            Util.missingProperty("accountPrivateKey", "account_private_key", reader),
        oldKeySetList = oldKeySetList ?: throw Util.missingProperty("oldKeySetList",
            "old_key_set_list", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        recoveryAesKey = recoveryAesKey ?: throw Util.missingProperty("recoveryAesKey",
            "recovery_aes_key", reader),
        recoveryCipherText = recoveryCipherText ?: throw
            Util.missingProperty("recoveryCipherText", "recovery_cipher_text", reader),
        recoveryCode = recoveryCode ?: throw Util.missingProperty("recoveryCode", "recovery_code",
            reader),
        recoveryKey = recoveryKey ?: throw Util.missingProperty("recoveryKey", "recovery_key",
            reader),
        recoveryPrivateKey = recoveryPrivateKey ?: throw
            Util.missingProperty("recoveryPrivateKey", "recovery_private_key", reader)
    )
  }

  /**
   * A null top-level value throws here, while an adapter wrapped with nullSafe() writes JSON null
   * instead.
   */
  public override fun toJson(writer: JsonWriter, value_: PostReRegisterV1Body?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options, so the output is stable and every field is
    // always present.
    writer.beginObject()
    writer.name("account_aes_key")
    stringAdapter.toJson(writer, value_.accountAesKey)
    writer.name("account_cipher_text")
    stringAdapter.toJson(writer, value_.accountCipherText)
    writer.name("account_code")
    stringAdapter.toJson(writer, value_.accountCode)
    writer.name("account_private_key")
    stringAdapter.toJson(writer, value_.accountPrivateKey)
    writer.name("old_key_set_list")
    // Each KeySetData element is written by the element adapter that Moshi resolved for the list
    // type.
    listOfKeySetDataAdapter.toJson(writer, value_.oldKeySetList)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("recovery_aes_key")
    stringAdapter.toJson(writer, value_.recoveryAesKey)
    writer.name("recovery_cipher_text")
    stringAdapter.toJson(writer, value_.recoveryCipherText)
    writer.name("recovery_code")
    stringAdapter.toJson(writer, value_.recoveryCode)
    writer.name("recovery_key")
    stringAdapter.toJson(writer, value_.recoveryKey)
    writer.name("recovery_private_key")
    stringAdapter.toJson(writer, value_.recoveryPrivateKey)
    writer.endObject()
  }
}
