/*
 * Converts ExtraData to and from a JSON object with snake_case keys, using one Moshi adapter per
 * property type. fromJson fills one local per key and fails on a required key that is null or
 * absent. It also records in an int mask which of the seven optional keys appeared. If all seven
 * appeared it calls the ExtraData constructor directly; otherwise it reflectively calls Kotlin's
 * defaults constructor with that mask, so absent optional keys take ExtraData's own defaults.
 * toJson writes all thirteen keys in the order of options.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class ExtraDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraData>() {
  /**
   * The order is load-bearing: selectName returns a key's index here, the when branches in
   * fromJson switch on that index, and the same index is the constructor parameter position whose
   * mask bit is cleared.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "cipher_ids",
      "client_id", "content", "group_id", "main_account_id", "region", "sharing_code", "site_id",
      "subscription", "tag_ids", "type", "vault_id")

  /**
   * Shared by the five non-null String properties (account_id, client_id, content,
   * main_account_id, region), although it is created under the accountId name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Serves both cipher_ids and tag_ids; a JSON null is returned as null rather than raising an
   * error.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cipherIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupId")

  private val nullableMessageSubscriptionAdapter: JsonAdapter<MessageSubscription?> =
      moshi.adapter(MessageSubscription::class.java, emptySet(), "subscription")

  private val messageTypeEnumAdapter: JsonAdapter<MessageTypeEnum> =
      moshi.adapter(MessageTypeEnum::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<ExtraData>? = null

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(ExtraData)": 21 + 9 + 1.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ExtraData").append(')')
      }

  public override fun fromJson(reader: JsonReader): ExtraData? {
    var localAccId: String? = null
    var localCipherIds: List<String>? = null
    var localClientId: String? = null
    var localContent: String? = null
    var localGroupId: String? = null
    var localMainAccId: String? = null
    var localRegion: String? = null
    var localSharingCode: String? = null
    var localSiteId: String? = null
    var localSubscription: MessageSubscription? = null
    var localTagIds: List<String>? = null
    var localType: MessageTypeEnum? = null
    var localVaultId: String? = null
    // Starts with all bits set; reading an optional key clears the bit at that key's parameter
    // index, even when the value is null.
    var `value`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Skipping the name and then the whole value keeps the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null fails here with unexpectedNull, while a key that never appears
          // fails only after the loop with missingProperty; a repeated key keeps its last value.
          localAccId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountId",
              "account_id", reader)
        }
        1 -> {
          localCipherIds = this.nullableListOfStringAdapter.fromJson(reader)
          // Bit 1 is cipherIds' parameter index; clearing it means an explicit null is kept
          // instead of being replaced by ExtraData's default.
          `value` = `value` and 2.inv()
        }
        2 -> {
          localClientId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
              "client_id", reader)
        }
        3 -> {
          localContent = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
              "content", reader)
        }
        4 -> {
          localGroupId = this.nullableStringAdapter.fromJson(reader)
          `value` = `value` and 0x10.inv()
        }
        5 -> {
          localMainAccId = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("mainAccountId",
              "main_account_id", reader)
        }
        6 -> {
          localRegion = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("region",
              "region", reader)
        }
        7 -> {
          localSharingCode = this.nullableStringAdapter.fromJson(reader)
          `value` = `value` and 0x80.inv()
        }
        8 -> {
          localSiteId = this.nullableStringAdapter.fromJson(reader)
          `value` = `value` and 0x100.inv()
        }
        9 -> {
          localSubscription = this.nullableMessageSubscriptionAdapter.fromJson(reader)
          `value` = `value` and 0x200.inv()
        }
        10 -> {
          localTagIds = this.nullableListOfStringAdapter.fromJson(reader)
          `value` = `value` and 0x400.inv()
        }
        11 -> {
          localType = this.messageTypeEnumAdapter.fromJson(reader) ?: throw unexpectedNull("type",
              "type", reader)
        }
        12 -> {
          localVaultId = this.nullableStringAdapter.fromJson(reader)
          `value` = `value` and 0x1000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // All optional properties present: the primary constructor can be used directly.
    if (`value` == -6035) {
      // -6035 is -1 with bits 1, 4, 7, 8, 9, 10 and 12 cleared (-1 - 6034), so every defaultable
      // argument is known and no reflection is needed.
      return ExtraData(
          accountId = localAccId ?: throw missingProperty("accountId", "account_id", reader),
          cipherIds = localCipherIds,
          clientId = localClientId ?: throw missingProperty("clientId", "client_id", reader),
          content = localContent ?: throw missingProperty("content", "content", reader),
          groupId = localGroupId,
          mainAccountId = localMainAccId ?: throw missingProperty("mainAccountId",
              "main_account_id", reader),
          region = localRegion ?: throw missingProperty("region", "region", reader),
          sharingCode = localSharingCode,
          siteId = localSiteId,
          subscription = localSubscription,
          tagIds = localTagIds,
          type = localType ?: throw missingProperty("type", "type", reader),
          vaultId = localVaultId
      )
    }
    // Example: if only tag_ids and vault_id are absent, value is -6035 + 0x400 + 0x1000 = -915,
    // which leads here. The parameter list must match ExtraData's thirteen types, followed by the
    // Int mask and the marker, or the lookup throws.
    val constructorRef = this.constructorRef ?: ExtraData::class.java.getDeclaredConstructor(
        String::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        MessageSubscription::class.java, List::class.java,
        MessageTypeEnum::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in value tell the constructor to use defaults for those parameters; the trailing
    // null fills the marker slot.
    return constructorRef.newInstance(
      localAccId ?: throw missingProperty("accountId", "account_id", reader),
      localCipherIds,
      localClientId ?: throw missingProperty("clientId", "client_id", reader),
      localContent ?: throw missingProperty("content", "content", reader),
      localGroupId,
      localMainAccId ?: throw missingProperty("mainAccountId", "main_account_id", reader),
      localRegion ?: throw missingProperty("region", "region", reader),
      localSharingCode,
      localSiteId,
      localSubscription,
      localTagIds,
      localType ?: throw missingProperty("type", "type", reader),
      localVaultId,
      `value`,
      null)
  }

  public override fun toJson(writer: JsonWriter, value_: ExtraData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional values are still passed to the writer; whether a name followed by a null is
    // emitted depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("account_id")
    this.stringAdapter.toJson(writer, value_.accountId)
    writer.name("cipher_ids")
    this.nullableListOfStringAdapter.toJson(writer, value_.cipherIds)
    writer.name("client_id")
    this.stringAdapter.toJson(writer, value_.clientId)
    writer.name("content")
    this.stringAdapter.toJson(writer, value_.content)
    writer.name("group_id")
    this.nullableStringAdapter.toJson(writer, value_.groupId)
    writer.name("main_account_id")
    this.stringAdapter.toJson(writer, value_.mainAccountId)
    writer.name("region")
    this.stringAdapter.toJson(writer, value_.region)
    writer.name("sharing_code")
    this.nullableStringAdapter.toJson(writer, value_.sharingCode)
    writer.name("site_id")
    this.nullableStringAdapter.toJson(writer, value_.siteId)
    writer.name("subscription")
    this.nullableMessageSubscriptionAdapter.toJson(writer, value_.subscription)
    writer.name("tag_ids")
    this.nullableListOfStringAdapter.toJson(writer, value_.tagIds)
    writer.name("type")
    this.messageTypeEnumAdapter.toJson(writer, value_.type)
    writer.name("vault_id")
    this.nullableStringAdapter.toJson(writer, value_.vaultId)
    writer.endObject()
  }
}
