/*
 * Converts PostBodyCipherModel to and from a JSON object with snake_case keys, using delegate
 * adapters obtained once per adapter instance. fromJson matches each key against a fixed options
 * table and decodes its value with the matching delegate. It records in mask0 which of the four
 * defaultable parameters appeared. It then builds the model either through the normal constructor
 * or through the synthetic defaults constructor, which is found by reflection and cached in
 * constructorRef. toJson writes every property back under the same keys in one fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostBodyCipherModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostBodyCipherModel>() {
    /**
     * selectName returns the position of a key in this table, so adding or reordering keys means
     * renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addons_attachments",
        "attachments",
        "cipher_last_modified_at",
        "data",
        "data_version",
        "encryption_key_id",
        "key",
        "meta",
        "old_cipher_id",
        "tag_ids",
        "type"
    )

    /**
     * One delegate serves both addons_attachments and attachments; the third argument names only
     * the first property it was requested for.
     */
    private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
            emptySet(), "addonsAttachments")

    /**
     * Shared by cipher_last_modified_at and data_version; the boxed Long type lets a JSON null
     * decode to null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "cipherLastModifiedAt")

    /**
     * Reused for data, encryption_key_id, key and type; each call site turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "data")

    /**
     * Same String type as stringAdapter, but used for meta and old_cipher_id, where null is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "meta")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    /**
     * Cached on first use of the defaults path; volatile makes a stored reference visible to other
     * threads, though concurrent first calls may each do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostBodyCipherModel>? = null

    /**
     * 41 is the exact length: 21 characters of prefix, 19 of class name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PostBodyCipherModel").append(')') }

    /**
     * Expects the reader at a JSON object and throws if any of the seven non-null properties is
     * absent or explicitly null.
     */
    override fun fromJson(reader: JsonReader): PostBodyCipherModel {
        var addonsAttachments: List<PostAttachmentModel>? = null
        var attachments: List<PostAttachmentModel>? = null
        var cipherLastModifiedAt: Long? = null
        var data: String? = null
        var dataVersion: Long? = null
        var encryptionKeyId: String? = null
        var key: String? = null
        var meta: String? = null
        var oldCipherId: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // Bit i stands for constructor parameter i and starts set, meaning use the default;
        // branches 2, 4, 7 and 8 clear 0x4, 0x10, 0x80 and 0x100 when their key appears.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is decoded again and overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key is reported
                    // only after the whole object is read.
                    addonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("addonsAttachments",
                                "addons_attachments", reader)
                }
                1 -> {
                    attachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("attachments",
                                "attachments", reader)
                }
                2 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even for a null value, so an explicit null is passed
                    // through instead of being replaced by the default.
                    mask0 = mask0 and (0x00000004).inv()
                }
                3 -> {
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                4 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000010).inv()
                }
                5 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("encryptionKeyId",
                                "encryption_key_id", reader)
                }
                6 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key", reader)
                }
                7 -> {
                    meta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000080).inv()
                }
                8 -> {
                    oldCipherId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000100).inv()
                }
                9 -> {
                    tagIds = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                }
                10 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
            }
        }
        reader.endObject()
        // Worked value: -1 minus 4, 16, 128 and 256 is -405, so this branch runs only when all
        // four defaultable keys appeared; any absent key leaves its bit set.
        if (mask0 == -405) {
            // All parameters with reflection default values are present.
            return PostBodyCipherModel(
                addonsAttachments = addonsAttachments ?: throw Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt = cipherLastModifiedAt,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                encryptionKeyId = encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                meta = meta,
                oldCipherId = oldCipherId,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<PostBodyCipherModel> = this.constructorRef ?:
                    PostBodyCipherModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0, so that each parameter
            // whose bit is still set takes its default instead of the null passed here, then null
            // for the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                addonsAttachments ?: throw Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments ?: throw Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt,
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                key ?: throw Util.missingProperty("key", "key", reader),
                meta,
                oldCipherId,
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys in options-table order; whether null values appear as JSON null
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostBodyCipherModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("meta")
        nullableStringAdapter.toJson(writer, value_.meta)
        writer.name("old_cipher_id")
        nullableStringAdapter.toJson(writer, value_.oldCipherId)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
