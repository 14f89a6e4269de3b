/*
 * Converts TenantVaultCipherModel to and from a JSON object with nineteen snake_case keys. Every
 * key must be present, and none may hold null. fromJson matches each key to an index through the
 * options table and decodes its value with one of five delegate adapters taken from Moshi at
 * construction. It keeps each value in a nullable local until the object closes, and only then
 * checks that every field is present and builds the model. toJson writes the same nineteen keys in
 * the same fixed order through the same delegates, and one adapter serves every field of a given
 * type.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Needs a Moshi instance that can supply adapters for List<Attachment>, Long, String, Boolean and
 * List<String>. These lookups run once, when the adapter is constructed, not on each read or
 * write.
 */
class TenantVaultCipherModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TenantVaultCipherModel>() {
    /**
     * selectName returns a matched name's position in this list, so the when branches 0 to 18
     * depend on this exact order. Inserting or reordering a key means renumbering every branch. A
     * name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addons_attachments",
        "attachments",
        "cipher_last_modified_at",
        "created_at",
        "data",
        "data_version",
        "has_history",
        "history_id",
        "id",
        "is_sharing",
        "last_modified_at",
        "last_modified_by",
        "last_modified_by_name",
        "meta",
        "shared_tag_ids",
        "tag_ids",
        "trashed",
        "type",
        "vault_id",
    )

    /**
     * Serves both attachment fields. The third argument is only a field name for Moshi's messages,
     * so it does not bind this adapter to the addons_attachments key.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Attachment::class.java),
        emptySet(),
        "addonsAttachments",
    )

    /**
     * Decodes all four Long fields: cipher_last_modified_at, created_at, data_version and
     * last_modified_at.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "cipherLastModifiedAt",
    )

    /**
     * Decodes the eight String fields: data, history_id, id, last_modified_by,
     * last_modified_by_name, meta, type and vault_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "data",
    )

    /**
     * Decodes the three Boolean fields: has_history, is_sharing and trashed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "hasHistory",
    )

    /**
     * Decodes the two List<String> fields, shared_tag_ids and tag_ids. Together with the other
     * delegates this covers all nineteen keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "sharedTagIds",
    )

    /**
     * The capacity 44 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 22
     * for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TenantVaultCipherModel").append(')')
    }

    /**
     * Reads exactly one JSON object. Keys may come in any order, and unknown keys are skipped. A
     * null or absent value for any of the nineteen known keys throws instead of returning a
     * partial model.
     */
    override fun fromJson(reader: JsonReader): TenantVaultCipherModel {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared. A repeated key overwrites the earlier value: {"id":"a","id":"b"} yields id b.
        var addonsAttachments: List<Attachment>? = null
        var attachments: List<Attachment>? = null
        var cipherLastModifiedAt: Long? = null
        var createdAt: Long? = null
        var data_: String? = null
        var dataVersion: Long? = null
        var hasHistory: Boolean? = null
        var historyId: String? = null
        var id: String? = null
        var isSharing: Boolean? = null
        var lastModifiedAt: Long? = null
        var lastModifiedBy: String? = null
        var lastModifiedByName: String? = null
        var meta: String? = null
        var sharedTagIds: List<String>? = null
        var tagIds: List<String>? = null
        var trashed: Boolean? = null
        var type: String? = null
        var vaultId: String? = null

        // The reader fails here if the next token is not the start of an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw rejects an explicit JSON null as soon as it is read and
                    // names both the Kotlin property and the JSON key. So "addons_attachments":
                    // null fails here, not at the presence checks after the loop.
                    addonsAttachments = listOfAttachmentAdapter.fromJson(reader) ?: throw unexpectedNull("addonsAttachments", "addons_attachments", reader)
                }

                1 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw unexpectedNull("attachments", "attachments", reader)
                }

                2 -> {
                    cipherLastModifiedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("cipherLastModifiedAt", "cipher_last_modified_at", reader)
                }

                3 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "created_at", reader)
                }

                4 -> {
                    data_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("data_", "data", reader)
                }

                5 -> {
                    dataVersion = longAdapter.fromJson(reader) ?: throw unexpectedNull("dataVersion", "data_version", reader)
                }

                6 -> {
                    hasHistory = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasHistory", "has_history", reader)
                }

                7 -> {
                    historyId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("historyId", "history_id", reader)
                }

                8 -> {
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }

                9 -> {
                    isSharing = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isSharing", "is_sharing", reader)
                }

                10 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                }

                11 -> {
                    lastModifiedBy = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastModifiedBy", "last_modified_by", reader)
                }

                12 -> {
                    lastModifiedByName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastModifiedByName", "last_modified_by_name", reader)
                }

                13 -> {
                    meta = stringAdapter.fromJson(reader) ?: throw unexpectedNull("meta", "meta", reader)
                }

                14 -> {
                    sharedTagIds = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("sharedTagIds", "shared_tag_ids", reader)
                }

                15 -> {
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("tagIds", "tag_ids", reader)
                }

                16 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("trashed", "trashed", reader)
                }

                17 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }

                18 -> {
                    vaultId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vaultId", "vault_id", reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its value. Skipping only the value would leave the reader on the
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object before validation. The checks below run in declaration order, and the
        // first absent key throws. An object lacking both meta and id therefore reports id.
        reader.endObject()
        if (addonsAttachments == null) {
            throw missingProperty("addonsAttachments", "addons_attachments", reader)
        }
        if (attachments == null) {
            throw missingProperty("attachments", "attachments", reader)
        }
        if (cipherLastModifiedAt == null) {
            throw missingProperty("cipherLastModifiedAt", "cipher_last_modified_at", reader)
        }
        if (createdAt == null) {
            throw missingProperty("createdAt", "created_at", reader)
        }
        if (data_ == null) {
            throw missingProperty("data_", "data", reader)
        }
        if (dataVersion == null) {
            throw missingProperty("dataVersion", "data_version", reader)
        }
        if (hasHistory == null) {
            throw missingProperty("hasHistory", "has_history", reader)
        }
        if (historyId == null) {
            throw missingProperty("historyId", "history_id", reader)
        }
        if (id == null) {
            throw missingProperty("id", "id", reader)
        }
        if (isSharing == null) {
            throw missingProperty("isSharing", "is_sharing", reader)
        }
        if (lastModifiedAt == null) {
            throw missingProperty("lastModifiedAt", "last_modified_at", reader)
        }
        if (lastModifiedBy == null) {
            throw missingProperty("lastModifiedBy", "last_modified_by", reader)
        }
        if (lastModifiedByName == null) {
            throw missingProperty("lastModifiedByName", "last_modified_by_name", reader)
        }
        if (meta == null) {
            throw missingProperty("meta", "meta", reader)
        }
        if (sharedTagIds == null) {
            throw missingProperty("sharedTagIds", "shared_tag_ids", reader)
        }
        if (tagIds == null) {
            throw missingProperty("tagIds", "tag_ids", reader)
        }
        if (trashed == null) {
            throw missingProperty("trashed", "trashed", reader)
        }
        if (type == null) {
            throw missingProperty("type", "type", reader)
        }
        if (vaultId == null) {
            throw missingProperty("vaultId", "vault_id", reader)
        }
        // Each local has been smart-cast to non-null by the checks above, so the constructor
        // receives plain values. The local data_ feeds the parameter data.
        return TenantVaultCipherModel(
            addonsAttachments = addonsAttachments,
            attachments = attachments,
            cipherLastModifiedAt = cipherLastModifiedAt,
            createdAt = createdAt,
            data = data_,
            dataVersion = dataVersion,
            hasHistory = hasHistory,
            historyId = historyId,
            id = id,
            isSharing = isSharing,
            lastModifiedAt = lastModifiedAt,
            lastModifiedBy = lastModifiedBy,
            lastModifiedByName = lastModifiedByName,
            meta = meta,
            sharedTagIds = sharedTagIds,
            tagIds = tagIds,
            trashed = trashed,
            type = type,
            vaultId = vaultId,
        )
    }

    /**
     * Writes all nineteen keys on every call, in the same order as the options list. No field is
     * ever omitted.
     */
    override fun toJson(writer: JsonWriter, value_: TenantVaultCipherModel?) {
        // A null model is rejected rather than written as JSON null. The message points to
        // nullSafe(), which wraps the adapter to handle that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addons_attachments")
        listOfAttachmentAdapter.toJson(writer, value_.addonsAttachments)
        writer.name("attachments")
        listOfAttachmentAdapter.toJson(writer, value_.attachments)
        writer.name("cipher_last_modified_at")
        longAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        longAdapter.toJson(writer, value_.dataVersion)
        writer.name("has_history")
        booleanAdapter.toJson(writer, value_.hasHistory)
        writer.name("history_id")
        stringAdapter.toJson(writer, value_.historyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("is_sharing")
        booleanAdapter.toJson(writer, value_.isSharing)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value_.lastModifiedAt)
        writer.name("last_modified_by")
        stringAdapter.toJson(writer, value_.lastModifiedBy)
        writer.name("last_modified_by_name")
        stringAdapter.toJson(writer, value_.lastModifiedByName)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.name("shared_tag_ids")
        listOfStringAdapter.toJson(writer, value_.sharedTagIds)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value_.trashed)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
