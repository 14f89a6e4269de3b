/*
 * Converts VaultCipherModel to and from a JSON object with nineteen snake_case keys through Moshi.
 * fromJson matches keys in any order against the options table and holds each value in a nullable
 * local. It skips keys it does not know and builds the model only once the object is closed, so
 * every key must be present and non-null. toJson writes the same nineteen keys in a fixed order.
 * The five delegate adapters are looked up once from the Moshi instance at construction and are
 * shared by both directions, with several fields reusing one adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class VaultCipherModelJsonAdapter(moshi: Moshi) : JsonAdapter<VaultCipherModel>() {

    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson are numbered by that position, so keys cannot be reordered or inserted without
     * renumbering the branches; for example data sits at position 4 and is handled by branch 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments",
            "attachments", "cipher_last_modified_at", "created_at", "data", "data_version",
            "has_history", "history_id", "id", "is_sharing", "last_modified_at",
            "last_modified_by", "last_modified_by_name", "meta", "shared_tag_ids", "tag_ids",
            "trashed", "type", "vault_id")

    /**
     * Serves both addons_attachments and attachments; the trailing name only labels this lookup in
     * Moshi's error messages and does not limit which fields use the adapter.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
                    emptySet(), "addonsAttachments")

    /**
     * Shared by the four numeric fields cipher_last_modified_at, created_at, data_version and
     * last_modified_at.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "cipherLastModifiedAt")

    /**
     * Shared by the eight string fields data, history_id, id, last_modified_by,
     * last_modified_by_name, meta, type and vault_id.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Shared by has_history, is_sharing and trashed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "hasHistory")

    /**
     * Shared by shared_tag_ids and tag_ids, each read as a JSON array of strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "sharedTagIds")

    override fun toString(): String = "GeneratedJsonAdapter(VaultCipherModel)"

    /**
     * Each local stays null until its key is read, so null here means not seen yet, and a repeated
     * key overwrites the earlier value. A JSON null is rejected at once with unexpectedNull
     * instead of being treated as absent, so a payload with "id": null fails in branch 8 before
     * the rest of the object is read.
     */
    override fun fromJson(reader: JsonReader): VaultCipherModel {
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

        // Throws if the next token is not the start of an object, for example when the payload is
        // an array.
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1, and the only other results are the indices 0 to 18,
            // so every case is covered.
            when (reader.selectName(options)) {
                0 -> {
                    addonsAttachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonsAttachments",
                            "addons_attachments", reader)
                }
                1 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attachments",
                            "attachments", reader)
                }
                2 -> {
                    cipherLastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cipherLastModifiedAt",
                            "cipher_last_modified_at", reader)
                }
                3 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                }
                4 -> {
                    data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                5 -> {
                    dataVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataVersion",
                            "data_version", reader)
                }
                6 -> {
                    hasHistory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasHistory",
                            "has_history", reader)
                }
                7 -> {
                    historyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("historyId",
                            "history_id", reader)
                }
                8 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                9 -> {
                    isSharing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSharing",
                            "is_sharing", reader)
                }
                10 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedAt",
                            "last_modified_at", reader)
                }
                11 -> {
                    lastModifiedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedBy",
                            "last_modified_by", reader)
                }
                12 -> {
                    lastModifiedByName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModifiedByName",
                            "last_modified_by_name", reader)
                }
                13 -> {
                    meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta",
                            reader)
                }
                14 -> {
                    sharedTagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharedTagIds",
                            "shared_tag_ids", reader)
                }
                15 -> {
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagIds",
                            "tag_ids", reader)
                }
                16 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trashed",
                            "trashed", reader)
                }
                17 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                18 -> {
                    vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaultId",
                            "vault_id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // an unknown key with a complex value leaves the reader at the next name; a
                    // reader set to fail on unknown names throws here instead.
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after the object is fully consumed and go in constructor
        // argument order, so the first absent field in that order is the one reported; a payload
        // lacking both meta and type throws missingProperty for meta.
        reader.endObject()
        return VaultCipherModel( addonsAttachments = addonsAttachments ?: throw Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt = cipherLastModifiedAt ?: throw Util.missingProperty("cipherLastModifiedAt", "cipher_last_modified_at", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version", reader),
                hasHistory = hasHistory ?: throw Util.missingProperty("hasHistory", "has_history", reader),
                historyId = historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isSharing = isSharing ?: throw Util.missingProperty("isSharing", "is_sharing", reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
                lastModifiedBy = lastModifiedBy ?: throw Util.missingProperty("lastModifiedBy", "last_modified_by", reader),
                lastModifiedByName = lastModifiedByName ?: throw Util.missingProperty("lastModifiedByName", "last_modified_by_name", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                sharedTagIds = sharedTagIds ?: throw Util.missingProperty("sharedTagIds",
                        "shared_tag_ids", reader),
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader))
    }

    /**
     * A null model throws NullPointerException rather than writing JSON null; wrapping this
     * adapter with nullSafe() is how a caller writes nullable values.
     */
    override fun toJson(writer: JsonWriter, value: VaultCipherModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, though fromJson matches by name and does
        // not depend on this order; every field is written, which meets fromJson's requirement
        // that all nineteen keys are present.
        writer.beginObject()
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
        writer.name("has_history")
        booleanAdapter.toJson(writer, value.hasHistory)
        writer.name("history_id")
        stringAdapter.toJson(writer, value.historyId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("is_sharing")
        booleanAdapter.toJson(writer, value.isSharing)
        writer.name("last_modified_at")
        longAdapter.toJson(writer, value.lastModifiedAt)
        writer.name("last_modified_by")
        stringAdapter.toJson(writer, value.lastModifiedBy)
        writer.name("last_modified_by_name")
        stringAdapter.toJson(writer, value.lastModifiedByName)
        writer.name("meta")
        stringAdapter.toJson(writer, value.meta)
        writer.name("shared_tag_ids")
        // The list adapters write JSON arrays, so an empty sharedTagIds becomes [] rather than
        // being omitted, and fromJson reads that back as an empty list.
        listOfStringAdapter.toJson(writer, value.sharedTagIds)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("trashed")
        booleanAdapter.toJson(writer, value.trashed)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value.vaultId)
        writer.endObject()
    }
}
