/*
 * Converts TenantVaultCipherModel to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads keys in any order into nullable locals and throws on any explicit null. After the
 * object closes, it also throws for any key that never appeared, except shared_tag_ids. A bit mask
 * records whether shared_tag_ids was seen. If it was, the primary constructor is called directly;
 * otherwise a synthetic defaults constructor is looked up by reflection, cached in constructorRef
 * and invoked, so the model's own default fills that field. toJson writes every property under the
 * same keys.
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

/**
 * Delegate adapters come from the Moshi instance passed in here, so nested Attachment and list
 * handling follows whatever that instance has registered.
 */
class TenantVaultCipherModelJsonAdapter(moshi: Moshi) : JsonAdapter<TenantVaultCipherModel>() {

    /**
     * The index of each name is what selectName returns, so this order must stay in step with the
     * when branches in fromJson; inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments", "attachments",
            "cipher_last_modified_at", "created_at", "data", "data_version", "has_history", "history_id",
            "id", "is_sharing", "last_modified_at", "last_modified_by", "last_modified_by_name",
            "meta", "shared_tag_ids", "tag_ids", "trashed", "type", "vault_id")

    /**
     * Shared by both attachment fields, addons_attachments and attachments.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
                    emptySet(), "addonsAttachments")

    /**
     * Shared by all four Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "cipherLastModifiedAt")

    /**
     * Shared by every String field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "data")

    /**
     * Shared by the three Boolean fields: has_history, is_sharing and trashed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasHistory")

    /**
     * Shared by shared_tag_ids and tag_ids.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "sharedTagIds")

    /**
     * Caches the reflective defaults constructor; volatile makes a stored value visible to other
     * threads, and two threads racing on first use only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TenantVaultCipherModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TenantVaultCipherModel)"
    }

    override fun fromJson(reader: JsonReader): TenantVaultCipherModel {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent from the object.
        var addonsAttachments: List<com.zalvono.c2.password.core.network.password.Attachment>? = null
        var attachments: List<com.zalvono.c2.password.core.network.password.Attachment>? = null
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

        // Bit 14 is cleared once shared_tag_ids is read; the only parameter with a default
        var mask0 = -1

        // Inside run the reader is the receiver, so this in the branches is the JsonReader passed
        // to the nested adapters and to the error helpers.
        reader.run {
            beginObject()
            while (hasNext()) {
                // selectName returns the position of a matching name in options, or -1 for an
                // unknown name, which falls to the else branch.
                when (selectName(options)) {
                    0 -> {
                        // A JSON null throws unexpectedNull instead of being stored; if a key
                        // appears twice, the later value overwrites the earlier one.
                        addonsAttachments = listOfAttachmentAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("addonsAttachments", "addons_attachments", this)
                    }
                    1 -> {
                        attachments = listOfAttachmentAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("attachments", "attachments", this)
                    }
                    2 -> {
                        cipherLastModifiedAt = longAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("cipherLastModifiedAt", "cipher_last_modified_at", this)
                    }
                    3 -> {
                        createdAt = longAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("createdAt", "created_at", this)
                    }
                    4 -> {
                        data_ = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("data_", "data", this)
                    }
                    5 -> {
                        dataVersion = longAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("dataVersion", "data_version", this)
                    }
                    6 -> {
                        hasHistory = booleanAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("hasHistory", "has_history", this)
                    }
                    7 -> {
                        historyId = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("historyId", "history_id", this)
                    }
                    8 -> {
                        id = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("id", "id", this)
                    }
                    9 -> {
                        isSharing = booleanAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("isSharing", "is_sharing", this)
                    }
                    10 -> {
                        lastModifiedAt = longAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", this)
                    }
                    11 -> {
                        lastModifiedBy = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("lastModifiedBy", "last_modified_by", this)
                    }
                    12 -> {
                        lastModifiedByName = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("lastModifiedByName", "last_modified_by_name", this)
                    }
                    13 -> {
                        meta = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("meta", "meta", this)
                    }
                    14 -> {
                        sharedTagIds = listOfStringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("sharedTagIds", "shared_tag_ids", this)
                        // Worked value: mask0 starts at -1 with all bits set, and ANDing with
                        // 0xffffbfff clears only bit 14, leaving exactly 0xffffbfff, the value the
                        // return test compares against.
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }
                    15 -> {
                        tagIds = listOfStringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("tagIds", "tag_ids", this)
                    }
                    16 -> {
                        trashed = booleanAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("trashed", "trashed", this)
                    }
                    17 -> {
                        type = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("type", "type", this)
                    }
                    18 -> {
                        vaultId = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("vaultId", "vault_id", this)
                    }
                    else -> {
                        // After selectName returns -1 the name is still unconsumed, so skipName
                        // must come before skipValue, which then discards the value however deeply
                        // it nests.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // Check for required properties.
            if (addonsAttachments == null) throw Util.missingProperty("addonsAttachments", "addons_attachments", this)
            if (attachments == null) throw Util.missingProperty("attachments", "attachments", this)
            if (cipherLastModifiedAt == null) throw Util.missingProperty("cipherLastModifiedAt", "cipher_last_modified_at", this)
            if (createdAt == null) throw Util.missingProperty("createdAt", "created_at", this)
            if (data_ == null) throw Util.missingProperty("data_", "data", this)
            if (dataVersion == null) throw Util.missingProperty("dataVersion", "data_version", this)
            if (hasHistory == null) throw Util.missingProperty("hasHistory", "has_history", this)
            if (historyId == null) throw Util.missingProperty("historyId", "history_id", this)
            if (id == null) throw Util.missingProperty("id", "id", this)
            if (isSharing == null) throw Util.missingProperty("isSharing", "is_sharing", this)
            if (lastModifiedAt == null) throw Util.missingProperty("lastModifiedAt", "last_modified_at", this)
            if (lastModifiedBy == null) throw Util.missingProperty("lastModifiedBy", "last_modified_by", this)
            if (lastModifiedByName == null) throw Util.missingProperty("lastModifiedByName", "last_modified_by_name", this)
            if (meta == null) throw Util.missingProperty("meta", "meta", this)
            // shared_tag_ids is left out of these checks because its absence is handled through
            // mask0 and the defaults constructor.
            if (tagIds == null) throw Util.missingProperty("tagIds", "tag_ids", this)
            if (trashed == null) throw Util.missingProperty("trashed", "trashed", this)
            if (type == null) throw Util.missingProperty("type", "type", this)
            if (vaultId == null) throw Util.missingProperty("vaultId", "vault_id", this)
        }


        // The values are equal only when shared_tag_ids was read; if the key is absent, mask0
        // stays -1 and the reflective branch runs. The !! operators cannot fail because the checks
        // above already threw for each null, and the cast is non-null because the bit is cleared
        // only after a non-null assignment.
        return if (mask0 == 0xffffbfff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel(
                addonsAttachments = addonsAttachments!!,
                attachments = attachments!!,
                cipherLastModifiedAt = cipherLastModifiedAt!!,
                createdAt = createdAt!!,
                data = data_!!,
                dataVersion = dataVersion!!,
                hasHistory = hasHistory!!,
                historyId = historyId!!,
                id = id!!,
                isSharing = isSharing!!,
                lastModifiedAt = lastModifiedAt!!,
                lastModifiedBy = lastModifiedBy!!,
                lastModifiedByName = lastModifiedByName!!,
                meta = meta!!,
                sharedTagIds = sharedTagIds as List<String>,
                tagIds = tagIds!!,
                trashed = trashed!!,
                type = type!!,
                vaultId = vaultId!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = constructorRef
            // Only the first call pays for the reflection lookup; later calls reuse the cached
            // constructor.
            if (localConstructor == null) {
                // The parameter types mirror the primary constructor in order, with Long and
                // Boolean as primitives, followed by the Int mask and the
                // DefaultConstructorMarker; any mismatch throws NoSuchMethodException at runtime.
                val constructor = com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, List::class.java, List::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored in the field so later calls skip the lookup, and in the local so this
                // call uses it without another volatile read.
                this.constructorRef = constructor
                localConstructor = constructor
            }
            // Reflection unboxes the boxed Long and Boolean values into primitive parameters.
            // sharedTagIds is null here and mask0 still has bit 14 set, so the constructor
            // substitutes the class's default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                addonsAttachments,
                attachments,
                cipherLastModifiedAt,
                createdAt,
                data_,
                dataVersion,
                hasHistory,
                historyId,
                id,
                isSharing,
                lastModifiedAt,
                lastModifiedBy,
                lastModifiedByName,
                meta,
                sharedTagIds,
                tagIds,
                trashed,
                type,
                vaultId,
                mask0,
                null,
            )
        }
    }

    /**
     * Every one of the nineteen keys is always written, shared_tag_ids included; no property is
     * ever omitted.
     */
    override fun toJson(writer: JsonWriter, value_: TenantVaultCipherModel?) {
        // A null model throws here; wrapping the adapter with nullSafe() makes it write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in the same fixed order as options, but fromJson does not depend on
        // that order.
        writer.run {
            beginObject()
            name("addons_attachments")
            listOfAttachmentAdapter.toJson(this, value_.addonsAttachments)
            name("attachments")
            listOfAttachmentAdapter.toJson(this, value_.attachments)
            name("cipher_last_modified_at")
            longAdapter.toJson(this, value_.cipherLastModifiedAt)
            name("created_at")
            longAdapter.toJson(this, value_.createdAt)
            name("data")
            stringAdapter.toJson(this, value_.data)
            name("data_version")
            longAdapter.toJson(this, value_.dataVersion)
            name("has_history")
            booleanAdapter.toJson(this, value_.hasHistory)
            name("history_id")
            stringAdapter.toJson(this, value_.historyId)
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("is_sharing")
            booleanAdapter.toJson(this, value_.isSharing)
            name("last_modified_at")
            longAdapter.toJson(this, value_.lastModifiedAt)
            name("last_modified_by")
            stringAdapter.toJson(this, value_.lastModifiedBy)
            name("last_modified_by_name")
            stringAdapter.toJson(this, value_.lastModifiedByName)
            name("meta")
            stringAdapter.toJson(this, value_.meta)
            name("shared_tag_ids")
            listOfStringAdapter.toJson(this, value_.sharedTagIds)
            name("tag_ids")
            listOfStringAdapter.toJson(this, value_.tagIds)
            name("trashed")
            booleanAdapter.toJson(this, value_.trashed)
            name("type")
            stringAdapter.toJson(this, value_.type)
            name("vault_id")
            stringAdapter.toJson(this, value_.vaultId)
            endObject()
        }
    }
}
