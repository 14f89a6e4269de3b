/*
 * Converts between a JSON object and PostDeviceCredentialAssertionForC2KeyV1Response. fromJson
 * walks the object once, matches each key to an index in options, and keeps each value in a
 * nullable local. It builds the response only after the object closes, so the order of keys in the
 * input does not matter. toJson writes all twelve keys in a fixed order. Three adapters taken from
 * the Moshi instance at construction are shared by every field of their type.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PostDeviceCredentialAssertionForC2KeyV1ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostDeviceCredentialAssertionForC2KeyV1Response>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are
   * numbered to match. Reordering names here without renumbering those branches would put values
   * into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "clone_warning",
      "created_at", "device_aes_key", "device_public_key", "encrypted_c2_key", "id",
      "last_modified_at", "main_account_id", "region", "sign_count", "token")

  /**
   * This one adapter serves all eight String fields, not only accountId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "cloneWarning")

  /**
   * Shared by the three Long fields: createdAt, lastModifiedAt and signCount.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("PostDeviceCredentialAssertionForC2KeyV1Response")
      append(')')
  }

  /**
   * A repeated key overwrites the earlier value, because each branch simply reassigns its local.
   * An explicit JSON null for a known key throws at once through unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): PostDeviceCredentialAssertionForC2KeyV1Response {
    // Each local starts as null, so after the loop a null means the key never appeared.
    var accountId: String? = null
    var cloneWarning: Boolean? = null
    var createdAt: Long? = null
    var deviceAesKey: String? = null
    var devicePublicKey: String? = null
    var encryptedC2Key: String? = null
    var id: String? = null
    var lastModifiedAt: Long? = null
    var mainAccountId: String? = null
    var region: String? = null
    var signCount: Long? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "region" yields 9, its position in options, and any key not listed
      // yields -1.
      when (reader.selectName(options)) {
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account_id", reader)
        1 -> cloneWarning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloneWarning",
            "clone_warning", reader)
        2 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        3 -> deviceAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAesKey",
            "device_aes_key", reader)
        4 -> devicePublicKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("devicePublicKey", "device_public_key", reader)
        5 -> encryptedC2Key = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("encryptedC2Key", "encrypted_c2_key", reader)
        6 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        7 -> lastModifiedAt = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
        8 -> mainAccountId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mainAccountId", "main_account_id", reader)
        9 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
            reader)
        10 -> signCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signCount",
            "sign_count", reader)
        11 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched name is left unread, so skipName must come before skipValue. Without both
          // calls, the loop would read the value as the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, which names both the property and the JSON key. The
    // checks run in argument order, so if account_id and token are both missing, the error names
    // accountId.
    return PostDeviceCredentialAssertionForC2KeyV1Response(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        cloneWarning = cloneWarning ?: throw Util.missingProperty("cloneWarning", "clone_warning",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        deviceAesKey = deviceAesKey ?: throw Util.missingProperty("deviceAesKey", "device_aes_key",
            reader),
        devicePublicKey = devicePublicKey ?: throw Util.missingProperty("devicePublicKey",
            "device_public_key", reader),
        encryptedC2Key = encryptedC2Key ?: throw Util.missingProperty("encryptedC2Key",
            "encrypted_c2_key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader),
        mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
            "main_account_id", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        signCount = signCount ?: throw Util.missingProperty("signCount", "sign_count", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  /**
   * value_ is nullable only to fit the JsonAdapter signature. A null throws before anything
   * reaches the writer.
   */
  public override fun toJson(writer: JsonWriter, value_: PostDeviceCredentialAssertionForC2KeyV1Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the same order as options, all twelve every time. Each value uses the same
    // shared adapter that reads it, so fromJson accepts the output of toJson.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("clone_warning")
    booleanAdapter.toJson(writer, value_.cloneWarning)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("device_aes_key")
    stringAdapter.toJson(writer, value_.deviceAesKey)
    writer.name("device_public_key")
    stringAdapter.toJson(writer, value_.devicePublicKey)
    writer.name("encrypted_c2_key")
    stringAdapter.toJson(writer, value_.encryptedC2Key)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value_.lastModifiedAt)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("sign_count")
    longAdapter.toJson(writer, value_.signCount)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
