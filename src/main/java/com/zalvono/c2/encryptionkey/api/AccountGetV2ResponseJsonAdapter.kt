/*
 * Converts between JSON objects with snake_case keys and AccountGetV2Response, using Moshi
 * adapters that are looked up once in the constructor for each field type. fromJson reads keys in
 * any order and matches each one by its position in the options table. It tracks in a bit mask
 * which of the three fields this adapter treats as defaulted (create_by_sa, guests_status,
 * partner_user_info) actually appeared. When all three appeared it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic defaults constructor through reflection and caches that
 * Constructor in constructorRef. toJson writes every field back in the same key order.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the property initializers below resolve their delegate
 * adapters; it is not kept as a property.
 */
public class AccountGetV2ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountGetV2Response>() {
  /**
   * selectName returns the index of a matched key in this list, so the order here must match the
   * numbered when branches in fromJson: account_id is 0 and username is 19. Adding or reordering a
   * key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id",
      "account_status", "account_type", "create_by_sa", "created_at", "custom_domains", "email",
      "guests_status", "is_registered", "issuer_zone", "key_iteration_migration_status",
      "key_iteration_required_time", "language", "main_account_id", "name", "partner_user_id",
      "partner_user_info", "tenant", "upn", "username")

  /**
   * A single String adapter is shared by every String field; the last argument is only the
   * property name Moshi reports if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  private val accountGetV2ResponseAccountStatusAdapter:
      JsonAdapter<AccountGetV2ResponseAccountStatus> =
      moshi.adapter(AccountGetV2ResponseAccountStatus::class.java, emptySet(), "accountStatus")

  /**
   * Looked up with the boxed Boolean type, so a JSON null comes back as null instead of failing,
   * and createBySa may hold null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "createBySa")

  /**
   * Shared by createdAt and keyIterationRequiredTime, which are both read as Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createdAt")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "customDomains")

  /**
   * The whole list may be null, and fromJson stores such a null without raising an error.
   */
  private val nullableListOfSharedKeySetStatusRespAdapter:
      JsonAdapter<List<SharedKeySetStatusResp>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedKeySetStatusResp::class.java),
      emptySet(), "guestsStatus")

  /**
   * Boolean::class.java is the primitive boolean type here, which is what separates this adapter
   * from nullableBooleanAdapter above.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRegistered")

  private val accountGetV2ResponseKeyIterationMigrationStatusAdapter:
      JsonAdapter<AccountGetV2ResponseKeyIterationMigrationStatus> =
      moshi.adapter(AccountGetV2ResponseKeyIterationMigrationStatus::class.java, emptySet(),
      "keyIterationMigrationStatus")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "partnerUserInfo")

  @Volatile
  private var constructorRef: Constructor<AccountGetV2Response>? = null

  /**
   * 42 is the exact length of the result: 21 characters for GeneratedJsonAdapter( plus 20 for
   * AccountGetV2Response plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AccountGetV2Response").append(')') }

  /**
   * Each local starts as null, meaning the key has not been seen. A repeated key simply overwrites
   * the earlier value, so the last occurrence wins.
   */
  public override fun fromJson(reader: JsonReader): AccountGetV2Response {
    var accountId: String? = null
    var accountStatus: AccountGetV2ResponseAccountStatus? = null
    var accountType: String? = null
    var createBySa: Boolean? = null
    // Starts with all 32 bits set, meaning every defaulted parameter takes its default. Reading
    // create_by_sa, guests_status or partner_user_info clears bit 3, 7 or 16, which matches that
    // parameter's zero-based position in the constructor.
    var mask0 = -1
    var createdAt: Long? = null
    var customDomains: List<String>? = null
    var email: String? = null
    var guestsStatus: List<SharedKeySetStatusResp>? = null
    var isRegistered: Boolean? = null
    var issuerZone: String? = null
    var keyIterationMigrationStatus: AccountGetV2ResponseKeyIterationMigrationStatus? = null
    var keyIterationRequiredTime: Long? = null
    var language: String? = null
    var mainAccountId: String? = null
    var name: String? = null
    var partnerUserId: String? = null
    var partnerUserInfo: UserInfo? = null
    var tenant: String? = null
    var upn: String? = null
    var username: String? = null
    // beginObject throws if the next token is not an object, so an array or primitive here fails
    // before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are indices into options; -1 means the key is not one of the 20 names.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes a nested object or array, so an unknown field with structured
          // content is ignored as a whole.
          reader.skipValue()
        }
        0 -> {
          // For a required field, an explicit JSON null fails at once with unexpectedNull. An
          // absent key is only detected after endObject, through missingProperty.
          accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
              "account_id", reader)
        }
        1 -> {
          accountStatus = accountGetV2ResponseAccountStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountStatus", "account_status", reader)
        }
        2 -> {
          accountType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountType",
              "account_type", reader)
        }
        3 -> {
          // Unlike the required fields, a JSON null is accepted here and the bit is still cleared.
          // An explicit null is therefore passed to the constructor instead of the default.
          createBySa = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted. So we flip back to 1 with an inv().
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // created_at is decoded as a Long, and a JSON null for it is rejected in the same way as
          // a null required string.
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
        }
        5 -> {
          customDomains = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customDomains",
              "custom_domains", reader)
        }
        6 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
        }
        7 -> {
          // Bit 7 (0x80) belongs to guestsStatus, constructor parameter index 7 when counting from
          // accountId as 0.
          guestsStatus = nullableListOfSharedKeySetStatusRespAdapter.fromJson(reader)
          // $mask is inverted. So we flip back to 1 with an inv().
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          isRegistered = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRegistered",
              "is_registered", reader)
        }
        9 -> {
          issuerZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issuerZone",
              "issuer_zone", reader)
        }
        10 -> {
          keyIterationMigrationStatus =
              accountGetV2ResponseKeyIterationMigrationStatusAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("keyIterationMigrationStatus",
              "key_iteration_migration_status", reader)
        }
        11 -> {
          keyIterationRequiredTime = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("keyIterationRequiredTime", "key_iteration_required_time",
              reader)
        }
        12 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        13 -> {
          mainAccountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mainAccountId",
              "main_account_id", reader)
        }
        14 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        15 -> {
          partnerUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partnerUserId",
              "partner_user_id", reader)
        }
        16 -> {
          // Bit 16 (0x10000) belongs to partnerUserInfo, parameter index 16.
          partnerUserInfo = nullableUserInfoAdapter.fromJson(reader)
          // $mask is inverted. So we flip back to 1 with an inv().
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          tenant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenant", "tenant",
              reader)
        }
        18 -> {
          upn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upn", "upn", reader)
        }
        19 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        else -> {}
      }
    }
    reader.endObject()
    // 0xfffeff77 is -1 with only bits 3, 7 and 16 cleared (0xffffffff minus 0x8, 0x80 and
    // 0x10000), so it matches only when all three defaulted keys were present. If guests_status is
    // missing, mask0 stays 0xfffefff7, the check fails, and the reflective path lets the
    // constructor substitute the default for guestsStatus.
    if (mask0 == 0xfffeff77.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AccountGetV2Response(
          accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
          accountStatus = accountStatus ?: throw Util.missingProperty("accountStatus",
              "account_status", reader),
          accountType = accountType ?: throw Util.missingProperty("accountType", "account_type",
              reader),
          createBySa = createBySa,
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          customDomains = customDomains ?: throw Util.missingProperty("customDomains",
              "custom_domains", reader),
          email = email ?: throw Util.missingProperty("email", "email", reader),
          guestsStatus = guestsStatus,
          isRegistered = isRegistered ?: throw Util.missingProperty("isRegistered",
              "is_registered", reader),
          issuerZone = issuerZone ?: throw Util.missingProperty("issuerZone", "issuer_zone",
              reader),
          keyIterationMigrationStatus = keyIterationMigrationStatus ?:
              throw Util.missingProperty("keyIterationMigrationStatus",
              "key_iteration_migration_status", reader),
          keyIterationRequiredTime = keyIterationRequiredTime ?:
              throw Util.missingProperty("keyIterationRequiredTime",
              "key_iteration_required_time", reader),
          language = language ?: throw Util.missingProperty("language", "language", reader),
          mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
              "main_account_id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          partnerUserId = partnerUserId ?: throw Util.missingProperty("partnerUserId",
              "partner_user_id", reader),
          partnerUserInfo = partnerUserInfo,
          tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
          upn = upn ?: throw Util.missingProperty("upn", "upn", reader),
          username = username ?: throw Util.missingProperty("username", "username", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AccountGetV2Response> = this.constructorRef ?:
          AccountGetV2Response::class.java.getDeclaredConstructor(String::class.java,
              AccountGetV2ResponseAccountStatus::class.java, String::class.java,
              Boolean::class.javaObjectType, Long::class.java, List::class.java, String::class.java,
              List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
              AccountGetV2ResponseKeyIterationMigrationStatus::class.java, Long::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              UserInfo::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The parameter types above mirror the constructor's order: createBySa uses boxed
          // Boolean while isRegistered uses primitive boolean, and the list ends with the Int mask
          // and the marker type. Any mismatch makes getDeclaredConstructor throw
          // NoSuchMethodException.
          this.constructorRef = it
      }
      // Arguments follow the same 20-field order, then mask0, whose set bits tell the synthetic
      // constructor which parameters to replace with defaults, then null for the marker parameter.
      // Required fields are still checked here, so a missing one throws before the constructor
      // runs.
      return localConstructor.newInstance(
          accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
          accountStatus ?: throw Util.missingProperty("accountStatus", "account_status", reader),
          accountType ?: throw Util.missingProperty("accountType", "account_type", reader),
          createBySa,
          createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
          customDomains ?: throw Util.missingProperty("customDomains", "custom_domains", reader),
          email ?: throw Util.missingProperty("email", "email", reader),
          guestsStatus,
          isRegistered ?: throw Util.missingProperty("isRegistered", "is_registered", reader),
          issuerZone ?: throw Util.missingProperty("issuerZone", "issuer_zone", reader),
          keyIterationMigrationStatus ?:
              throw Util.missingProperty("keyIterationMigrationStatus",
              "key_iteration_migration_status", reader),
          keyIterationRequiredTime ?:
              throw Util.missingProperty("keyIterationRequiredTime", "key_iteration_required_time",
              reader),
          language ?: throw Util.missingProperty("language", "language", reader),
          mainAccountId ?: throw Util.missingProperty("mainAccountId", "main_account_id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          partnerUserId ?: throw Util.missingProperty("partnerUserId", "partner_user_id", reader),
          partnerUserInfo,
          tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
          upn ?: throw Util.missingProperty("upn", "upn", reader),
          username ?: throw Util.missingProperty("username", "username", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes the keys in the same order as options. Nullable fields are passed to their adapters
   * even when null, and whether that yields a JSON null or drops the name depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: AccountGetV2Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 20 names are emitted on every call, so fromJson can read this output back, and a value
    // equal to a constructor default is still written out explicitly.
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("account_status")
    accountGetV2ResponseAccountStatusAdapter.toJson(writer, value_.accountStatus)
    writer.name("account_type")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("create_by_sa")
    nullableBooleanAdapter.toJson(writer, value_.createBySa)
    writer.name("created_at")
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("custom_domains")
    listOfStringAdapter.toJson(writer, value_.customDomains)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("guests_status")
    nullableListOfSharedKeySetStatusRespAdapter.toJson(writer, value_.guestsStatus)
    writer.name("is_registered")
    booleanAdapter.toJson(writer, value_.isRegistered)
    writer.name("issuer_zone")
    stringAdapter.toJson(writer, value_.issuerZone)
    writer.name("key_iteration_migration_status")
    accountGetV2ResponseKeyIterationMigrationStatusAdapter.toJson(writer,
        value_.keyIterationMigrationStatus)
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
    writer.name("partner_user_info")
    // partnerUserInfo is written as a nested object through the UserInfo adapter, or handed over
    // as null.
    nullableUserInfoAdapter.toJson(writer, value_.partnerUserInfo)
    writer.name("tenant")
    stringAdapter.toJson(writer, value_.tenant)
    writer.name("upn")
    stringAdapter.toJson(writer, value_.upn)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
