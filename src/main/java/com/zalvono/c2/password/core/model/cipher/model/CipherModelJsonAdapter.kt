/*
 * Converts CipherModel to and from a JSON object with snake_case keys. fromJson matches each key
 * to its index in options, reads the value with one of five shared adapters and throws at once on
 * an explicit null. Once the object has closed, it checks that every field arrived. Only
 * data_version may be absent: the int mask records whether it was read and chooses between a
 * direct constructor call and a reflective call to CipherModel's default-argument constructor,
 * which is cached in constructorRef. toJson writes all nineteen keys in the same order as options.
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

class CipherModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CipherModel>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 18
     * depend on this order; adding or moving a key means renumbering those branches. Names match
     * exactly, so a camelCase key such as accountId is not recognized and falls to the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id",
        "addons_attachments", "attachments", "cipher_last_modified_at", "created_at", "data",
        "data_version", "encryption_key_id", "has_history", "history_id", "id", "is_sharing",
        "key", "last_modified_at", "main_account_id", "meta", "tag_ids", "trashed", "type")

    /**
     * One String adapter serves all nine String fields; the name passed is just the first property
     * that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accountId")

    /**
     * Shared by addons_attachments and attachments; each element is read by whatever adapter the
     * Moshi instance supplies for Attachment.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java),
        emptySet(), "addonsAttachments")

    /**
     * Built for the primitive long type and shared by the four Long fields, data_version among
     * them.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "cipherLastModifiedAt")

    /**
     * Shared by has_history, is_sharing and trashed.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasHistory")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "tagIds")

    @Volatile
    private var constructorRef: Constructor<CipherModel>? = null

    /**
     * Capacity 33 is the exact length of the result: 21 characters for the prefix with its
     * parenthesis, 11 for CipherModel and 1 for the closing one.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CipherModel").append(')') }

    /**
     * Fields may come in any order, and unknown keys are skipped. A key present with null fails at
     * once through unexpectedNull, while a required key that never appears fails only after
     * endObject, through missingProperty. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CipherModel {
        var accountId: String? = null
        var addonsAttachments: List<Attachment>? = null
        var attachments: List<Attachment>? = null
        var cipherLastModifiedAt: Long? = null
        var createdAt: Long? = null
        var data: String? = null
        // Starts at 0L rather than null, so this slot holds a non-null value on both constructor
        // paths. When the key is absent, this 0L fills the dataVersion position of the reflective
        // call, where the mask decides what is used.
        var dataVersion: Long? = 0L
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
        // Bit 6 stays set while data_version is absent, so its default value must be used.
        var mask = -1
        // Throws if the next token is not an object, for example a JSON array or null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> accountId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "account_id", reader)
                1 -> addonsAttachments = this.listOfAttachmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
                2 -> attachments = this.listOfAttachmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                3 -> cipherLastModifiedAt = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cipherLastModifiedAt", "cipher_last_modified_at",
                    reader)
                4 -> createdAt = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                5 -> data = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                6 -> {
                    dataVersion = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dataVersion", "data_version", reader)
                    // 0xFFFFFFBF is -65, which has every bit set except bit 6 (value 64). -1 and
                    // -65 gives -65, so after this line mask equals that constant exactly, and
                    // reading data_version twice leaves it unchanged.
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> encryptionKeyId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                8 -> hasHistory = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasHistory", "has_history", reader)
                9 -> historyId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("historyId", "history_id", reader)
                10 -> id = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                11 -> isSharing = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSharing", "is_sharing", reader)
                12 -> key = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                13 -> lastModifiedAt = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lastModifiedAt", "last_modified_at", reader)
                14 -> mainAccountId = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mainAccountId", "main_account_id", reader)
                15 -> meta = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "meta", reader)
                16 -> tagIds = this.listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                17 -> trashed = this.booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trashed", "trashed", reader)
                18 -> type = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value; skipValue discards a whole nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before required fields are checked, so an error from
        // missingProperty reports the reader's path at the end of this object.
        reader.endObject()
        // No other bit of mask is ever cleared, so this is true exactly when data_version was
        // read. With the key present mask is -65 and the direct call runs; without it mask is
        // still -1 and the reflective path runs. On the direct path dataVersion!! cannot fail,
        // because branch 6 stored a non-null value.
        if (mask == 0xFFFFFFBF.toInt()) {
            // Fields are checked in parameter order, so when several are missing, the first one
            // listed, starting from accountId, is the one reported.
            return CipherModel(
                accountId = accountId ?: throw Util.missingProperty("accountId", "account_id",
                    reader),
                addonsAttachments = addonsAttachments ?: throw
                Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments",
                    "attachments", reader),
                cipherLastModifiedAt = cipherLastModifiedAt ?: throw Util.missingProperty(
                    "cipherLastModifiedAt", "cipher_last_modified_at", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at",
                    reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion!!,
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                    "encryption_key_id", reader),
                hasHistory = hasHistory ?: throw Util.missingProperty("hasHistory", "has_history",
                    reader),
                historyId = historyId ?: throw Util.missingProperty("historyId", "history_id",
                    reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                isSharing = isSharing ?: throw Util.missingProperty("isSharing", "is_sharing",
                    reader),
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
        } else {
            // The parameter types must match CipherModel's constructor in order, followed by the
            // int mask and Moshi's DEFAULT_CONSTRUCTOR_MARKER type. If CipherModel's parameters or
            // their order change, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CipherModel> = this.constructorRef
                ?: CipherModel::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, List::class.java, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                    this.constructorRef = it }
            // Arguments follow the order of the lookup above; mask here is -1, and the final null
            // fills the marker parameter. newInstance wraps any exception from the constructor in
            // InvocationTargetException.
            return localConstructor.newInstance(
                accountId ?: throw Util.missingProperty("accountId", "account_id", reader),
                addonsAttachments ?: throw Util.missingProperty("addonsAttachments",
                    "addons_attachments", reader),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt ?: throw Util.missingProperty("cipherLastModifiedAt",
                    "cipher_last_modified_at", reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId",
                    "encryption_key_id", reader),
                hasHistory ?: throw Util.missingProperty("hasHistory", "has_history", reader),
                historyId ?: throw Util.missingProperty("historyId", "history_id", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                isSharing ?: throw Util.missingProperty("isSharing", "is_sharing", reader),
                key ?: throw Util.missingProperty("key", "key", reader),
                lastModifiedAt ?: throw Util.missingProperty("lastModifiedAt", "last_modified_at",
                    reader),
                mainAccountId ?: throw Util.missingProperty("mainAccountId", "main_account_id",
                    reader),
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                trashed ?: throw Util.missingProperty("trashed", "trashed", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask, null
            )
        }
    }

    /**
     * Writes every key even when its value could have come from a default, so the output always
     * carries data_version. A null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CipherModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Key order matches options, so reading this output back with fromJson takes each branch
        // from 0 to 18 once and clears bit 6 of the mask.
        writer.beginObject()
        writer.name("account_id")
        this.stringAdapter.toJson(writer, value.accountId)
        writer.name("addons_attachments")
        this.listOfAttachmentAdapter.toJson(writer, value.addonsAttachments)
        writer.name("attachments")
        this.listOfAttachmentAdapter.toJson(writer, value.attachments)
        writer.name("cipher_last_modified_at")
        this.longAdapter.toJson(writer, value.cipherLastModifiedAt)
        writer.name("created_at")
        this.longAdapter.toJson(writer, value.createdAt)
        writer.name("data")
        this.stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        this.longAdapter.toJson(writer, value.dataVersion)
        writer.name("encryption_key_id")
        this.stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("has_history")
        this.booleanAdapter.toJson(writer, value.hasHistory)
        writer.name("history_id")
        this.stringAdapter.toJson(writer, value.historyId)
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("is_sharing")
        this.booleanAdapter.toJson(writer, value.isSharing)
        writer.name("key")
        this.stringAdapter.toJson(writer, value.key)
        writer.name("last_modified_at")
        this.longAdapter.toJson(writer, value.lastModifiedAt)
        writer.name("main_account_id")
        this.stringAdapter.toJson(writer, value.mainAccountId)
        writer.name("meta")
        this.stringAdapter.toJson(writer, value.meta)
        writer.name("tag_ids")
        this.listOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("trashed")
        this.booleanAdapter.toJson(writer, value.trashed)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
