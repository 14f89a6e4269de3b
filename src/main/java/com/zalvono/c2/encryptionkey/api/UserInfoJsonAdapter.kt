/*
 * Converts `UserInfo` objects to and from JSON objects with snake_case keys, using the Moshi
 * library. The constructor asks the given `Moshi` instance for one delegate adapter per value
 * type, and `fromJson` and `toJson` send each field through the matching delegate. Reading
 * collects each field into a nullable local and builds `UserInfo` only after the object is closed,
 * so a key that is absent or explicitly null fails the whole read. Writing emits all seventeen
 * keys in a fixed order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfo>() {
  /**
   * `selectName` returns a key's position in this list, and each position must match a numbered
   * branch in `fromJson`, so adding, removing or reordering a name here means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "account_status",
      "account_type", "created_at", "custom_domains", "email", "is_registered", "issuer_zone",
      "key_iteration_migration_status", "key_iteration_required_time", "language",
      "main_account_id", "name", "partner_user_id", "tenant", "upn", "username")

  /**
   * Shared by all eleven `String` fields; the third argument only names the field in Moshi's
   * diagnostics and does not change how values are read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val userInfoAccountStatusAdapter: JsonAdapter<UserInfoAccountStatus> =
      moshi.adapter(UserInfoAccountStatus::class.java, emptySet(), "accountStatus")

  /**
   * Uses the primitive `long` type so JSON numbers map to `Long`; shared by `createdAt` and
   * `keyIterationRequiredTime`.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  /**
   * The `List<String>` type is built explicitly because a plain class literal cannot carry the
   * element type `String`.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "customDomains")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRegistered")

  private val userInfoKeyIterationMigrationStatusAdapter: JsonAdapter<UserInfoKeyIterationMigrationStatus>
      = moshi.adapter(UserInfoKeyIterationMigrationStatus::class.java, emptySet(),
      "keyIterationMigrationStatus")

  /**
   * The capacity of 30 only sizes the initial `StringBuilder` buffer; the result is the same fixed
   * text for every instance.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  /**
   * Reads one JSON object whose keys may come in any order; if a key repeats, the later value
   * overwrites the earlier one, so `{"email":"a","email":"b"}` leaves `email` as "b".
   */
  public override fun fromJson(reader: JsonReader): UserInfo {
    // Every local starts as null, so after the loop a null means the key never appeared in the
    // input.
    var accountId: String? = null
    var accountStatus: UserInfoAccountStatus? = null
    var accountType: String? = null
    var createdAt: Long? = null
    var customDomains: List<String>? = null
    var email: String? = null
    var isRegistered: Boolean? = null
    var issuerZone: String? = null
    var keyIterationMigrationStatus: UserInfoKeyIterationMigrationStatus? = null
    var keyIterationRequiredTime: Long? = null
    var language: String? = null
    var mainAccountId: String? = null
    var name: String? = null
    var partnerUserId: String? = null
    var tenant: String? = null
    var upn: String? = null
    var username: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in `options`, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails here at once through `unexpectedNull`,
        // rather than being treated like a missing key.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountId", "account_id", reader)
        1 -> accountStatus = userInfoAccountStatusAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountStatus", "account_status", reader)
        2 -> accountType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountType", "account_type", reader)
        3 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "created_at", reader)
        4 -> customDomains = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customDomains", "custom_domains", reader)
        5 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        6 -> isRegistered = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isRegistered", "is_registered", reader)
        7 -> issuerZone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("issuerZone", "issuer_zone", reader)
        8 -> keyIterationMigrationStatus = userInfoKeyIterationMigrationStatusAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull("keyIterationMigrationStatus",
            "key_iteration_migration_status", reader)
        9 -> keyIterationRequiredTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("keyIterationRequiredTime", "key_iteration_required_time", reader)
        10 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        11 -> mainAccountId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mainAccountId", "main_account_id", reader)
        12 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        13 -> partnerUserId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("partnerUserId", "partner_user_id", reader)
        14 -> tenant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenant",
            "tenant", reader)
        15 -> upn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upn", "upn", reader)
        16 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before construction, so the reader is left positioned after this
    // object.
    reader.endObject()
    // Every property is required: any key absent from the input throws through `missingProperty`,
    // which names both the Kotlin property and its JSON key.
    return UserInfo(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        accountStatus = accountStatus ?: throw Util.missingProperty("accountStatus",
            "account_status", reader),
        accountType = accountType ?: throw Util.missingProperty("accountType", "account_type",
            reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        customDomains = customDomains ?: throw Util.missingProperty("customDomains",
            "custom_domains", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        isRegistered = isRegistered ?: throw Util.missingProperty("isRegistered", "is_registered",
            reader),
        issuerZone = issuerZone ?: throw Util.missingProperty("issuerZone", "issuer_zone", reader),
        keyIterationMigrationStatus = keyIterationMigrationStatus ?: throw
            Util.missingProperty("keyIterationMigrationStatus", "key_iteration_migration_status",
            reader),
        keyIterationRequiredTime = keyIterationRequiredTime ?: throw
            Util.missingProperty("keyIterationRequiredTime", "key_iteration_required_time", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader),
        mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
            "main_account_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        partnerUserId = partnerUserId ?: throw Util.missingProperty("partnerUserId",
            "partner_user_id", reader),
        tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
        upn = upn ?: throw Util.missingProperty("upn", "upn", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  /**
   * Writes every property with no omissions, and rejects a null `UserInfo` instead of writing a
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as `options`, and each `name` call is followed directly
    // by its value, as `JsonWriter` requires.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("account_status")
    userInfoAccountStatusAdapter.toJson(writer, value_.accountStatus)
    writer.name("account_type")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("created_at")
    // Written as a JSON number through the same `longAdapter` that `fromJson` uses, so the value
    // round-trips.
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("custom_domains")
    listOfStringAdapter.toJson(writer, value_.customDomains)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("is_registered")
    booleanAdapter.toJson(writer, value_.isRegistered)
    writer.name("issuer_zone")
    stringAdapter.toJson(writer, value_.issuerZone)
    writer.name("key_iteration_migration_status")
    userInfoKeyIterationMigrationStatusAdapter.toJson(writer, value_.keyIterationMigrationStatus)
    writer.name("key_iteration_required_time")
    longAdapter.toJson(writer, value_.keyIterationRequiredTime)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("partner_user_id")
    stringAdapter.toJson(writer, value_.partnerUserId)
    writer.name("tenant")
    stringAdapter.toJson(writer, value_.tenant)
    writer.name("upn")
    stringAdapter.toJson(writer, value_.upn)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
