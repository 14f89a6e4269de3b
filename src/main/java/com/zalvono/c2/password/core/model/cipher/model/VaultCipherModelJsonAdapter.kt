/*
 * Converts a VaultCipherModel to and from a JSON object with snake_case keys using Moshi. fromJson
 * reads the object once. It matches each key against options by position and hands the value to
 * one of five shared child adapters. It then builds the model with the ordinary constructor, or,
 * when shared_tag_ids is absent, through the Kotlin defaults constructor found by reflection, so
 * that property keeps its declared default. toJson writes all nineteen keys back in a fixed order
 * with the same child adapters. The only mutable state is the cached defaults constructor.
 */
package com.zalvono.c2.password.core.model.cipher.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.zalvono.c2.password.core.network.password.Attachment
import java.lang.reflect.Constructor

class VaultCipherModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VaultCipherModel>() {
    /**
     * selectName returns the position of a key in this list, so this order must match the numbered
     * branches in fromJson. Inserting or removing a name shifts every later index and sends values
     * into the wrong variables. Matching is exact, so a key that differs in spelling or case falls
     * to the -1 branch and is skipped.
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
     * One adapter serves both addons_attachments and attachments, and the field name given is only
     * the first property that uses it. The element type is the Attachment class from the network
     * package.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Attachment::class.java),
            emptySet(),
            "addonsAttachments",
        )

    /**
     * Shared by the four Long properties cipherLastModifiedAt, createdAt, dataVersion and
     * lastModifiedAt. In Kotlin, Long::class.java is the primitive long class, which matches the
     * primitive parameter types looked up for the defaults constructor.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "cipherLastModifiedAt")

    /**
     * Shared by the eight String properties: data, historyId, id, lastModifiedBy,
     * lastModifiedByName, meta, type and vaultId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "data")

    /**
     * Shared by the three Boolean properties hasHistory, isSharing and trashed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "hasHistory")

    /**
     * Shared by sharedTagIds and tagIds. Only sharedTagIds has a default in the model, as the mask
     * handling in fromJson shows.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "sharedTagIds",
        )

    /**
     * The defaults constructor is looked up on first need and reused. Volatile makes a value
     * stored by one thread visible to others. Two threads that race both look it up and store the
     * same constructor, so the race only costs a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VaultCipherModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VaultCipherModel)"

    /**
     * Each property is held in a nullable local so that absence can still be told apart after the
     * loop, and a key given twice keeps its last value. A JSON null for any known key throws at
     * once through unexpectedNull. A key never seen throws missingProperty once the object is
     * closed. So every property except sharedTagIds is required.
     */
    override fun fromJson(reader: JsonReader): VaultCipherModel {
        reader.beginObject()
        var addonsAttachments: List<Attachment>? = null
        var attachments: List<Attachment>? = null
        var cipherLastModifiedAt: Long? = null
        var createdAt: Long? = null
        var data: String? = null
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
        // Bit mask for the defaults constructor, where a set bit asks for the declared default of
        // the parameter at that position. Starting at -1 sets every bit, and only bit 14, the
        // position of sharedTagIds among the parameters, is ever cleared.
        var mask = -1
        // The loop ends at the closing brace of this object, because child adapters consume nested
        // arrays and objects whole.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipping only the name would leave its value to be
                    // read as the next name.
                    reader.skipValue()
                }
                // A null from a child adapter means the JSON held null for this key.
                // unexpectedNull names both the Kotlin property and the JSON key in the error.
                // Every branch below follows the same pattern.
                0 -> {
                    addonsAttachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addonsAttachments",
                        "addons_attachments",
                        reader,
                    )
                }
                1 -> {
                    attachments = listOfAttachmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attachments",
                        "attachments",
                        reader,
                    )
                }
                2 -> {
                    cipherLastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cipherLastModifiedAt",
                        "cipher_last_modified_at",
                        reader,
                    )
                }
                3 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt",
                        "created_at",
                        reader,
                    )
                }
                4 -> {
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader,
                    )
                }
                5 -> {
                    dataVersion = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dataVersion",
                        "data_version",
                        reader,
                    )
                }
                6 -> {
                    hasHistory = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasHistory",
                        "has_history",
                        reader,
                    )
                }
                7 -> {
                    historyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "historyId",
                        "history_id",
                        reader,
                    )
                }
                8 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }
                9 -> {
                    isSharing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isSharing",
                        "is_sharing",
                        reader,
                    )
                }
                10 -> {
                    lastModifiedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModifiedAt",
                        "last_modified_at",
                        reader,
                    )
                }
                11 -> {
                    lastModifiedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModifiedBy",
                        "last_modified_by",
                        reader,
                    )
                }
                12 -> {
                    lastModifiedByName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModifiedByName",
                        "last_modified_by_name",
                        reader,
                    )
                }
                13 -> {
                    meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meta",
                        "meta",
                        reader,
                    )
                }
                // After the value is read, clearing bit 14 turns the starting -1 into 0xffffbfff.
                // For example, 0xffffffff and 0xffffbfff gives 0xffffbfff, which is exactly the
                // value the check after the loop compares against. The mask is cleared only after
                // a non-null value is stored.
                14 -> {
                    sharedTagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sharedTagIds",
                        "shared_tag_ids",
                        reader,
                    )
                    // sharedTagIds was given, so its default is not needed
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagIds",
                        "tag_ids",
                        reader,
                    )
                }
                16 -> {
                    trashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "trashed",
                        "trashed",
                        reader,
                    )
                }
                17 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }
                18 -> {
                    vaultId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vaultId",
                        "vault_id",
                        reader,
                    )
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is left just past this object before
        // the model is built.
        reader.endObject()
        // The mask equals 0xffffbfff only when shared_tag_ids was read, since that is the one
        // branch that changes it. Every argument is then known, and the ordinary constructor runs
        // without reflection. The unchecked cast of sharedTagIds cannot fail here because the mask
        // changes only after that variable holds a non-null list.
        if (mask == 0xffffbfff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            @Suppress("UNCHECKED_CAST")
            return VaultCipherModel(
                addonsAttachments =
                addonsAttachments ?: throw Util.missingProperty(
                    "addonsAttachments",
                    "addons_attachments",
                    reader,
                ),
                attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt = cipherLastModifiedAt
                    ?: throw Util.missingProperty(
                        "cipherLastModifiedAt",
                        "cipher_last_modified_at",
                        reader,
                    ),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion ?: throw Util.missingProperty("dataVersion", "data_version", reader),
                hasHistory = hasHistory ?: throw Util.missingProperty("hasHistory", "has_history", reader),
                historyId = historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isSharing = isSharing ?: throw Util.missingProperty("isSharing", "is_sharing", reader),
                lastModifiedAt = lastModifiedAt ?: throw Util.missingProperty(
                    "lastModifiedAt",
                    "last_modified_at",
                    reader,
                ),
                lastModifiedBy = lastModifiedBy ?: throw Util.missingProperty(
                    "lastModifiedBy",
                    "last_modified_by",
                    reader,
                ),
                lastModifiedByName = lastModifiedByName
                    ?: throw Util.missingProperty(
                        "lastModifiedByName",
                        "last_modified_by_name",
                        reader,
                    ),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                sharedTagIds = sharedTagIds as List<String>,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                trashed = trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VaultCipherModel> =
                this.constructorRef
                    ?: VaultCipherModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Reached when shared_tag_ids was absent, so sharedTagIds is still null and the mask
            // is -1. The looked-up signature lists the nineteen property types in declaration
            // order, then the Int mask and the marker class. The primitive long and boolean types
            // must match the model's non-null properties, or getDeclaredConstructor throws
            // NoSuchMethodException. Arguments follow the same order, with the mask next to last
            // and null for the marker. Because bit 14 is set, the null sharedTagIds is replaced by
            // its default. The other properties are still checked with missingProperty, so this
            // path relaxes nothing else.
            return localConstructor.newInstance(
                addonsAttachments
                    ?: throw Util.missingProperty(
                        "addonsAttachments",
                        "addons_attachments",
                        reader,
                    ),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt
                    ?: throw Util.missingProperty(
                        "cipherLastModifiedAt",
                        "cipher_last_modified_at",
                        reader,
                    ),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion ?: throw Util.missingProperty("dataVersion", "data_version", reader),
                hasHistory ?: throw Util.missingProperty("hasHistory", "has_history", reader),
                historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                isSharing ?: throw Util.missingProperty("isSharing", "is_sharing", reader),
                lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at", reader),
                lastModifiedBy ?: throw Util.missingProperty("lastModifiedBy", "last_modified_by", reader),
                lastModifiedByName
                    ?: throw Util.missingProperty(
                        "lastModifiedByName",
                        "last_modified_by_name",
                        reader,
                    ),
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                sharedTagIds,
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property under the same keys that options reads, so fromJson can read the
     * output back. The keys go out in the options order, though fromJson accepts any order.
     * shared_tag_ids is always written, so reading this output takes the direct constructor path.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: VaultCipherModel?,
    ) {
        // A null model is refused here. Callers that need a JSON null must wrap the adapter with
        // nullSafe(), which writes the null itself and never calls this method with null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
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
