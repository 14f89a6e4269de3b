/*
 * Turns a JSON object into a CipherModel and back, with all nineteen snake_case keys required and
 * non-null. The constructor resolves five delegate adapters once from the supplied Moshi, and both
 * directions reuse them across calls. fromJson gathers each value into a nullable local as keys
 * arrive in any order, and builds the model only after the object closes. It throws if a key held
 * null or never appeared. toJson writes the same keys in one fixed order and refuses a null model.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
public class CipherModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CipherModel>() {
  /**
   * The position of each key here is the index selectName returns, and fromJson's when branches 0
   * to 18 depend on it. Inserting or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id",
      "addons_attachments", "attachments", "cipher_last_modified_at", "created_at", "data",
      "data_version", "encryption_key_id", "has_history", "history_id", "id", "is_sharing", "key",
      "last_modified_at", "main_account_id", "meta", "tag_ids", "trashed", "type")

  /**
   * This one String adapter serves all nine String properties. The "accountId" label only names
   * the field in Moshi's error if the lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountId")

  /**
   * Shared by addons_attachments and attachments, both lists of Attachment.
   */
  private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(),
      "addonsAttachments")

  /**
   * Boxed Long serves cipher_last_modified_at, created_at, data_version and last_modified_at. A
   * JSON null therefore comes back as Kotlin null and reaches the null check.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "cipherLastModifiedAt")

  /**
   * Serves has_history, is_sharing and trashed.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasHistory")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagIds")

  /**
   * Capacity 33 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 11 for
   * "CipherModel" and 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CipherModel").append(')')
  }

  override fun fromJson(reader: JsonReader): CipherModel {
    // A local that is still null after the loop means the key was never seen. A null read from
    // JSON throws before it can be stored, so these two cases stay apart.
    var accountId: String? = null
    var addonsAttachments: List<Attachment>? = null
    var attachments: List<Attachment>? = null
    var cipherLastModifiedAt: Long? = null
    var createdAt: Long? = null
    var data_: String? = null
    var dataVersion: Long? = null
    var encryptionKeyId: String? = null
    var hasHistory: Boolean? = null
    var historyId: String? = null
    var id: String? = null
    var isSharing: Boolean? = null
    var key: String? = null
    var lastModifiedAt: Long? = null
    var mainAccountId: String? = null
    var meta: String? = null
    var tagIds: List<String>? = null
    var trashed: Boolean? = null
    var type: String? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 when the
      // name is unknown.
      when (reader.selectName(options)) {
        // A literal JSON null makes the delegate return null, and Util.unexpectedNull then builds
        // an exception naming both the property and the JSON key.
        0 -> accountId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountId", "account_id", reader)
        1 -> addonsAttachments = listOfAttachmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
        2 -> attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attachments", "attachments", reader)
        3 -> cipherLastModifiedAt = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cipherLastModifiedAt", "cipher_last_modified_at", reader)
        4 -> createdAt = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "created_at", reader)
        5 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        6 -> dataVersion = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("dataVersion", "data_version", reader)
        7 -> encryptionKeyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
        8 -> hasHistory = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasHistory", "has_history", reader)
        9 -> historyId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("historyId", "history_id", reader)
        10 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        11 -> isSharing = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSharing", "is_sharing", reader)
        12 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        13 -> lastModifiedAt = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
        14 -> mainAccountId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mainAccountId", "main_account_id", reader)
        15 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
            reader)
        16 -> tagIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tagIds", "tag_ids", reader)
        17 -> trashed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trashed", "trashed", reader)
        18 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread. skipValue must follow it, or the next
          // hasNext/selectName would land on a value instead of a name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so an unbalanced object fails here before any model is built.
    reader.endObject()
    // No property has a default. An object missing only "meta" still throws from
    // Util.missingProperty, naming meta and the key "meta".
    return CipherModel(
        accountId = accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
        addonsAttachments = addonsAttachments ?: throw Util.missingProperty("addonsAttachments", "addons_attachments", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
            reader),
        cipherLastModifiedAt = cipherLastModifiedAt ?: throw
            Util.missingProperty("cipherLastModifiedAt", "cipher_last_modified_at", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader),
        dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version",
            reader),
        encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
            "encryption_key_id", reader),
        hasHistory = hasHistory ?: throw Util.missingProperty("hasHistory", "has_history", reader),
        historyId = historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isSharing = isSharing ?: throw Util.missingProperty("isSharing", "is_sharing", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt",
            "last_modified_at", reader),
        mainAccountId = mainAccountId ?: throw Util.missingProperty("mainAccountId",
            "main_account_id", reader),
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
        tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
        trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  /**
   * Emits all nineteen keys in the same order as options, each through the delegate that fromJson
   * used for it.
   */
  override fun toJson(writer: JsonWriter, value: CipherModel?) {
    // Null is rejected rather than written as JSON null, as the message says. Wrapping with
    // nullSafe() handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id")
    stringAdapter.toJson(writer, value.accountId)
    writer.name("addons_attachments")
    listOfAttachmentAdapter.toJson(writer, value.addonsAttachments)
    writer.name("attachments")
    listOfAttachmentAdapter.toJson(writer, value.attachments)
    writer.name("cipher_last_modified_at")
    longAdapter.toJson(writer, value.cipherLastModifiedAt)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.name("data_version")
    longAdapter.toJson(writer, value.dataVersion)
    writer.name("encryption_key_id")
    stringAdapter.toJson(writer, value.encryptionKeyId)
    writer.name("has_history")
    booleanAdapter.toJson(writer, value.hasHistory)
    writer.name("history_id")
    stringAdapter.toJson(writer, value.historyId)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("is_sharing")
    booleanAdapter.toJson(writer, value.isSharing)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("last_modified_at")
    longAdapter.toJson(writer, value.lastModifiedAt)
    writer.name("main_account_id")
    stringAdapter.toJson(writer, value.mainAccountId)
    writer.name("meta")
    stringAdapter.toJson(writer, value.meta)
    writer.name("tag_ids")
    listOfStringAdapter.toJson(writer, value.tagIds)
    writer.name("trashed")
    booleanAdapter.toJson(writer, value.trashed)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
