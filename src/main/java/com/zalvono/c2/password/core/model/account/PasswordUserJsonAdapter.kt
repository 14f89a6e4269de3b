/*
 * Converts a PasswordUser to and from a JSON object whose keys are snake_case forms of its
 * seventeen properties. fromJson matches each key against a fixed options table, decodes the value
 * with a per-type delegate adapter, and records in a bit mask which of ten masked constructor
 * parameters were seen; toJson writes every property back in the same key order. When all ten
 * masked keys arrive, the primary constructor is called directly. Otherwise Kotlin's synthetic
 * defaults constructor is found by reflection, cached in a volatile field and invoked with the
 * mask.
 */
package com.zalvono.c2.password.core.model.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PasswordUserJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordUser>() {
  /**
   * Order matters here: selectName returns the position of the matched key in this table, and the
   * when branches in fromJson use those positions, so "fqdns" yields 3. Inserting or reordering a
   * key means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_domains", "email",
      "flags", "fqdns", "id", "is_registered", "issuer_zone", "language", "main_account_id",
      "name", "subscription", "tenant", "trial_used", "type", "upn", "username",
      "vault_status")

  /**
   * One list adapter serves both custom_domains and fqdns, and the single stringAdapter below
   * serves every String property.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "customDomains")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val accountGetResponseFlagsAdapter: JsonAdapter<AccountGetResponseFlags> =
      moshi.adapter(AccountGetResponseFlags::class.java, emptySet(), "flags")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isRegistered")

  private val passwordUserSubscriptionAdapter: JsonAdapter<PasswordUserSubscription> =
      moshi.adapter(PasswordUserSubscription::class.java, emptySet(), "subscription")

  private val passwordUserTenantAdapter: JsonAdapter<PasswordUserTenant> =
      moshi.adapter(PasswordUserTenant::class.java, emptySet(), "tenant")

  private val accountTypeAdapter: JsonAdapter<AccountType> = moshi.adapter(AccountType::class.java,
      emptySet(), "type")

  private val vaultStatusAdapter: JsonAdapter<VaultStatus> = moshi.adapter(VaultStatus::class.java,
      emptySet(), "vaultStatus")

  /**
   * Holds the reflective constructor after its first lookup, so later decodes that lack a masked
   * key skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<PasswordUser>? = null

  /**
   * The capacity of 34 equals the length of "GeneratedJsonAdapter(PasswordUser)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PasswordUser").append(')')
    }

  override fun fromJson(reader: JsonReader): PasswordUser {
    // Every slot starts as null so that an absent key can be told apart from a decoded one; the
    // required slots are checked only after the object ends.
    var customDomains: List<String>? = null
    var email: String? = null
    var flags: AccountGetResponseFlags? = null
    var fqdns: List<String>? = null
    var id: String? = null
    var isRegistered: Boolean? = null
    var issuerZone: String? = null
    var language: String? = null
    var mainAccountId: String? = null
    var name: String? = null
    var subscription: PasswordUserSubscription? = null
    var tenant: PasswordUserTenant? = null
    var trialUsed: Boolean? = null
    var type: AccountType? = null
    var upn: String? = null
    var username: String? = null
    var vaultStatus: VaultStatus? = null
    // Bit n stands for constructor parameter n, from customDomains at 0 to vaultStatus at 16. All
    // bits start set, and a branch clears its bit only for the ten masked parameters, and only
    // after a non-null value has been stored.
    var mask1: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customDomains = listOfStringAdapter.fromJson(reader)
          if (customDomains == null) {
            // An explicit JSON null fails here with unexpectedNull, which is distinct from an
            // absent key. A repeated key overwrites the earlier value and clears the same bit
            // again.
            throw Util.unexpectedNull("customDomains", "custom_domains", reader)
          }
          mask1 = mask1 and 0b11111111111111111111111111111110.toInt()
        }
        // Parameters without a mask bit, such as email, are null-checked while decoding and
        // checked again for absence after the object ends, failing with missingProperty.
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        2 -> flags = accountGetResponseFlagsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("flags", "flags", reader)
        3 -> {
          fqdns = listOfStringAdapter.fromJson(reader)
          if (fqdns == null) {
            throw Util.unexpectedNull("fqdns", "fqdns", reader)
          }
          mask1 = mask1 and 0b11111111111111111111111111110111.toInt()
        }
        4 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask1 = mask1 and 0b11111111111111111111111111101111.toInt()
        }
        5 -> isRegistered = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isRegistered", "is_registered", reader)
        6 -> {
          issuerZone = stringAdapter.fromJson(reader)
          if (issuerZone == null) {
            throw Util.unexpectedNull("issuerZone", "issuer_zone", reader)
          }
          mask1 = mask1 and 0b11111111111111111111111110111111.toInt()
        }
        7 -> language = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("language", "language", reader)
        8 -> {
          mainAccountId = stringAdapter.fromJson(reader)
          if (mainAccountId == null) {
            throw Util.unexpectedNull("mainAccountId", "main_account_id", reader)
          }
          mask1 = mask1 and 0b11111111111111111111111011111111.toInt()
        }
        9 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        10 -> {
          subscription = passwordUserSubscriptionAdapter.fromJson(reader)
          if (subscription == null) {
            throw Util.unexpectedNull("subscription", "subscription", reader)
          }
          mask1 = mask1 and 0b11111111111111111111101111111111.toInt()
        }
        11 -> {
          tenant = passwordUserTenantAdapter.fromJson(reader)
          if (tenant == null) {
            throw Util.unexpectedNull("tenant", "tenant", reader)
          }
          mask1 = mask1 and 0b11111111111111111111011111111111.toInt()
        }
        12 -> trialUsed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trialUsed", "trial_used", reader)
        13 -> type = accountTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        14 -> {
          upn = stringAdapter.fromJson(reader)
          if (upn == null) {
            throw Util.unexpectedNull("upn", "upn", reader)
          }
          mask1 = mask1 and 0b11111111111111111011111111111111.toInt()
        }
        15 -> {
          username = stringAdapter.fromJson(reader)
          if (username == null) {
            throw Util.unexpectedNull("username", "username", reader)
          }
          mask1 = mask1 and 0b11111111111111110111111111111111.toInt()
        }
        16 -> {
          vaultStatus = vaultStatusAdapter.fromJson(reader)
          if (vaultStatus == null) {
            throw Util.unexpectedNull("vaultStatus", "vault_status", reader)
          }
          mask1 = mask1 and 0b11111111111111101111111111111111.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This constant is -1 with exactly bits 0, 3, 4, 6, 8, 10, 11, 14, 15 and 16 cleared, so it
    // matches only when all ten masked keys were read. If "upn" is missing, bit 14 stays 1, the
    // test fails and the reflective branch runs. The unchecked casts in this branch hold because
    // each bit is cleared only after a non-null store.
    if (mask1 == 0b11111111111111100011001010100110.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return PasswordUser(
          customDomains = customDomains as List<String>,
          email = email ?: throw
              Util.missingProperty("email", "email", reader),
          flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
          fqdns = fqdns as List<String>,
          id = id as String,
          isRegistered = isRegistered ?: throw
              Util.missingProperty("isRegistered", "is_registered", reader),
          issuerZone = issuerZone as String,
          language = language ?: throw Util.missingProperty("language", "language", reader),
          mainAccountId = mainAccountId as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          subscription = subscription as PasswordUserSubscription,
          tenant = tenant as PasswordUserTenant,
          trialUsed = trialUsed ?: throw Util.missingProperty("trialUsed", "trial_used",
              reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          upn = upn as String,
          username = username as String,
          vaultStatus = vaultStatus as VaultStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (then cache it for next time)
      val localConstructor: Constructor<PasswordUser> = this.constructorRef ?:
          PasswordUser::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          AccountGetResponseFlags::class.java, List::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, PasswordUserSubscription::class.java, PasswordUserTenant::class.java,
          Boolean::class.javaPrimitiveType, AccountType::class.java, String::class.java,
          String::class.java, VaultStatus::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Concurrent first calls may each perform the lookup; the volatile write makes the stored
        // constructor visible to later calls on any thread.
        this.constructorRef = it
      }
      // Absent masked parameters are passed as null, and their still-set bits make the synthetic
      // constructor use the declared defaults instead. The trailing null fills the
      // DefaultConstructorMarker slot. Required parameters still throw missingProperty before the
      // call is made.
      return localConstructor.newInstance(
          customDomains,
          email ?: throw Util.missingProperty("email", "email", reader),
          flags ?: throw Util.missingProperty("flags", "flags", reader),
          fqdns,
          id,
          isRegistered ?: throw Util.missingProperty("isRegistered", "is_registered", reader),
          issuerZone,
          language ?: throw Util.missingProperty("language", "language", reader),
          mainAccountId,
          name ?: throw Util.missingProperty("name", "name", reader),
          subscription,
          tenant,
          trialUsed ?: throw Util.missingProperty("trialUsed", "trial_used", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          upn,
          username,
          vaultStatus,
          mask1,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PasswordUser?) {
    // The adapter itself rejects null; a caller writing a nullable PasswordUser must use the
    // nullSafe wrapper, which handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seventeen keys are written in the same order as the options table, with no omissions. A
    // value that came from a constructor default is therefore written out like any decoded value,
    // and reading the output back clears every mask bit.
    writer.beginObject()
    writer.name("custom_domains")
    listOfStringAdapter.toJson(writer, value_.customDomains)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("flags")
    accountGetResponseFlagsAdapter.toJson(writer, value_.flags)
    writer.name("fqdns")
    listOfStringAdapter.toJson(writer, value_.fqdns)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("is_registered")
    booleanAdapter.toJson(writer, value_.isRegistered)
    writer.name("issuer_zone")
    stringAdapter.toJson(writer, value_.issuerZone)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("subscription")
    passwordUserSubscriptionAdapter.toJson(writer, value_.subscription)
    writer.name("tenant")
    passwordUserTenantAdapter.toJson(writer, value_.tenant)
    writer.name("trial_used")
    booleanAdapter.toJson(writer, value_.trialUsed)
    writer.name("type")
    accountTypeAdapter.toJson(writer, value_.type)
    writer.name("upn")
    stringAdapter.toJson(writer, value_.upn)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("vault_status")
    vaultStatusAdapter.toJson(writer, value_.vaultStatus)
    writer.endObject()
  }
}
