/*
 * Converts, in both directions, between a JSON object with sixteen snake_case names and
 * PostDeviceCredentialAssertionForC2UserPskv1Response. fromJson reads the object once. It matches
 * each name against the options table and passes its value to one of three shared delegates, for
 * strings, booleans or longs. It builds the response only after the whole object has been read.
 * toJson writes the same sixteen names in a fixed order through the same delegates, which are
 * taken from the Moshi instance once, at construction, and reused on every call.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostDeviceCredentialAssertionForC2UserPskv1ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostDeviceCredentialAssertionForC2UserPskv1Response>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must match
   * the 0 to 15 branches in fromJson. For example, "created_at" sits at index 4 and lands in
   * createdAt. A name that is not in the table gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "aes_key",
      "aes_key_id", "clone_warning", "created_at", "device_aes_key", "device_public_key", "id",
      "last_modified_at", "main_account_id", "private_key", "public_key", "region", "rsa_key_id",
      "sign_count", "token")

  /**
   * One delegate serves all twelve string fields. The trailing name only labels the lookup, so the
   * same adapter is reused for fields other than accountId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "cloneWarning")

  /**
   * Shared by createdAt, lastModifiedAt and signCount, so any of the three that can't be read as a
   * Long fails inside this delegate.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  override fun toString(): String =
      "GeneratedJsonAdapter(PostDeviceCredentialAssertionForC2UserPskv1Response)"

  override fun fromJson(reader: JsonReader): PostDeviceCredentialAssertionForC2UserPskv1Response {
    // Each local starts as null, so after the loop a null means the name never appeared. An
    // explicit JSON null is rejected earlier by unexpectedNull, so the two cases raise different
    // errors.
    var accountId: String? = null
    var aesKey: String? = null
    var aesKeyId: String? = null
    var cloneWarning: Boolean? = null
    var createdAt: Long? = null
    var deviceAesKey: String? = null
    var devicePublicKey: String? = null
    var id: String? = null
    var lastModifiedAt: Long? = null
    var mainAccountId: String? = null
    var privateKey: String? = null
    var publicKey: String? = null
    var region: String? = null
    var rsaKeyId: String? = null
    var signCount: Long? = null
    var token: String? = null
    reader.beginObject()
    // Names may come in any order. If a name appears twice, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The elvis check makes an explicit null throw at once. The error names both the Kotlin
        // property and the JSON key, here accountId and account_id.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "account_id", reader)

        1 -> aesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKey",
            "aes_key", reader)

        2 -> aesKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aesKeyId",
            "aes_key_id", reader)

        3 -> cloneWarning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cloneWarning",
            "clone_warning", reader)

        4 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)

        5 -> deviceAesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceAesKey",
            "device_aes_key", reader)

        6 -> devicePublicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePublicKey",
            "device_public_key", reader)

        7 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        8 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt",
            "last_modified_at", reader)

        9 -> mainAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainAccountId",
            "main_account_id", reader)

        10 -> privateKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privateKey",
            "private_key", reader)

        11 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "public_key", reader)

        12 -> region = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("region", "region",
            reader)

        13 -> rsaKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rsaKeyId",
            "rsa_key_id", reader)

        14 -> signCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signCount",
            "sign_count", reader)

        15 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of an unknown name must be consumed as well, or the next selectName would
          // land on that value instead of on a name.
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field checks, so a missing field is reported only after
    // the whole object, unknown names included, has been read.
    reader.endObject()
    // All sixteen fields are required. The first missing one in this argument order raises
    // missingProperty, so an object that lacks both region and token reports region.
    return PostDeviceCredentialAssertionForC2UserPskv1Response(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        aesKey = aesKey ?: throw Util.missingProperty("aesKey", "aes_key", reader),
        aesKeyId = aesKeyId ?: throw Util.missingProperty("aesKeyId", "aes_key_id", reader),
        cloneWarning = cloneWarning ?: throw Util.missingProperty("cloneWarning", "clone_warning",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        deviceAesKey = deviceAesKey ?: throw Util.missingProperty("deviceAesKey", "device_aes_key",
            reader),
        devicePublicKey = devicePublicKey ?: throw Util.missingProperty("devicePublicKey",
            "device_public_key", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader),
        mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
            "main_account_id", reader),
        privateKey = privateKey ?: throw Util.missingProperty("privateKey", "private_key", reader),
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "public_key", reader),
        region = region ?: throw Util.missingProperty("region", "region", reader),
        rsaKeyId = rsaKeyId ?: throw Util.missingProperty("rsaKeyId", "rsa_key_id", reader),
        signCount = signCount ?: throw Util.missingProperty("signCount", "sign_count", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: PostDeviceCredentialAssertionForC2UserPskv1Response?) {
    // A null response is refused instead of being written as JSON null. Callers that need nulls
    // must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table, and each is followed by its value
    // through the delegate that fromJson uses for it, so the output reads back into an equal
    // object.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("aes_key")
    stringAdapter.toJson(writer, value_.aesKey)
    writer.name("aes_key_id")
    stringAdapter.toJson(writer, value_.aesKeyId)
    writer.name("clone_warning")
    booleanAdapter.toJson(writer, value_.cloneWarning)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("device_aes_key")
    stringAdapter.toJson(writer, value_.deviceAesKey)
    writer.name("device_public_key")
    stringAdapter.toJson(writer, value_.devicePublicKey)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value_.lastModifiedAt)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("private_key")
    stringAdapter.toJson(writer, value_.privateKey)
    writer.name("public_key")
    stringAdapter.toJson(writer, value_.publicKey)
    writer.name("region")
    stringAdapter.toJson(writer, value_.region)
    writer.name("rsa_key_id")
    stringAdapter.toJson(writer, value_.rsaKeyId)
    writer.name("sign_count")
    longAdapter.toJson(writer, value_.signCount)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
