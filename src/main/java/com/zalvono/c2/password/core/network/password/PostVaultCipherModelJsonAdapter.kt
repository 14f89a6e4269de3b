/*
 * Converts PostVaultCipherModel to and from JSON with Moshi in a single reader pass. fromJson
 * matches each key to an options index, reads its value with a shared per-type adapter, and
 * rejects required values that are null or missing. A bitmask tracks which optional keys appeared:
 * if all three did, the primary constructor is called, and otherwise a cached Kotlin defaults
 * constructor fills in the absent ones. toJson writes every key in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostVaultCipherModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostVaultCipherModel>() {
    /**
     * Key order here fixes the indices selectName returns, so when branches 0 to 9 in fromJson
     * must match this list position for position.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addons_attachments",
        "attachments",
        "cipher_last_modified_at",
        "data",
        "data_version",
        "meta",
        "old_cipher_id",
        "tag_ids",
        "type",
        "vault_id"
    )

    /**
     * One adapter instance serves both attachment lists. In the same way, nullableLongAdapter
     * serves both Long fields and stringAdapter serves data, meta, type and vault_id.
     */
    private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
        emptySet(),
        "addonsAttachments"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "cipherLastModifiedAt"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "data"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "oldCipherId"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tagIds"
    )

    @Volatile
    private var constructorRef: Constructor<PostVaultCipherModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostVaultCipherModel)"

    /**
     * Every property starts as null, so after the loop null means the key never appeared. A
     * repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PostVaultCipherModel {
        var addonsAttachments: List<PostAttachmentModel>? = null
        var attachments: List<PostAttachmentModel>? = null
        var cipherLastModifiedAt: Long? = null
        var data_: String? = null
        var dataVersion: Long? = null
        var meta: String? = null
        var oldCipherId: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        var vaultId: String? = null
        // A cleared bit marks an optional parameter that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key holding JSON null fails here at once with unexpectedNull, before
                // the missing-property checks at construction.
                0 -> addonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "addonsAttachments",
                        "addons_attachments",
                        reader
                    )
                1 -> attachments = listOfPostAttachmentModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "attachments",
                        "attachments",
                        reader
                    )
                2 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // Clears bit 2 (0x4) even when the value read is JSON null, since an explicit
                    // null and the default null give the same property value.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> data_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                4 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> meta = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("meta", "meta", reader)
                6 -> {
                    oldCipherId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> tagIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tagIds",
                        "tag_ids",
                        reader
                    )
                8 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                9 -> vaultId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vaultId", "vault_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffab is -1 with bits 2, 4 and 6 cleared (0x4 + 0x10 + 0x40 = 0x54). This branch
        // therefore runs only when all three optional keys were present and the plain constructor
        // can take every argument.
        if (mask0 == 0xffffffab.toInt()) {
            return PostVaultCipherModel(
                addonsAttachments = addonsAttachments
                    ?: throw Util.missingProperty(
                        "addonsAttachments",
                        "addons_attachments",
                        reader
                    ),
                attachments = attachments
                    ?: throw Util.missingProperty(
                        "attachments",
                        "attachments",
                        reader
                    ),
                cipherLastModifiedAt = cipherLastModifiedAt,
                data = data_ ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                oldCipherId = oldCipherId,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                vaultId = vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader)
            )
        }

        // This is the signature of the Kotlin defaults constructor: the ten parameters, then an
        // Int mask, then a marker argument that is passed as null below.
        val constructor = constructorRef ?: PostVaultCipherModel::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java,
            Long::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // A set bit in mask0 makes the constructor use that parameter's declared default. For
        // example, with only data_version present the mask is 0xffffffef, so cipherLastModifiedAt
        // and oldCipherId take their null defaults.
        return constructor.newInstance(
            addonsAttachments ?: throw Util.missingProperty(
                "addonsAttachments",
                "addons_attachments",
                reader
            ),
            attachments ?: throw Util.missingProperty(
                "attachments",
                "attachments", reader
            ),
            cipherLastModifiedAt,
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            dataVersion,
            meta ?: throw Util.missingProperty("meta", "meta", reader),
            oldCipherId,
            tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            vaultId ?: throw Util.missingProperty("vaultId", "vault_id", reader),
            mask0,
            null
        )
    }

    /**
     * Writes all ten names in declaration order, and the nullable adapters emit JSON null for null
     * optional fields. Whether such a name is kept depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostVaultCipherModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("addons_attachments")
        listOfPostAttachmentModelAdapter.toJson(writer, value_.addonsAttachments)
        writer.name("attachments")
        listOfPostAttachmentModelAdapter.toJson(writer, value_.attachments)
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value_.dataVersion)
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.name("old_cipher_id")
        nullableStringAdapter.toJson(writer, value_.oldCipherId)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("vault_id")
        stringAdapter.toJson(writer, value_.vaultId)
        writer.endObject()
    }
}
