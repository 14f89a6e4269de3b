/*
 * Converts PutCipherModel to and from a JSON object with snake_case keys, using Moshi. fromJson
 * reads keys in any order into local variables, using the options table to find each key's
 * position and a child adapter for each value type. It also records in a bit mask which of the
 * three nullable parameters (positions 2, 4 and 7) appeared. After the object ends it checks that
 * the seven required values are present, then builds the model directly when all three appeared,
 * or through a cached reflective defaults constructor otherwise. toJson writes all ten keys in a
 * fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutCipherModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutCipherModel>() {

    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson and the mask bit positions must follow this order; inserting a name shifts every
     * later index.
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
        "tag_ids",
        "type"
    )

    /**
     * Shared by addons_attachments and attachments, since both keys hold the same list type.
     */
    private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
        emptySet(),
        "addonsAttachments"
    )

    /**
     * Shared by cipher_last_modified_at and data_version; a JSON null read through it comes back
     * as null and is kept.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "cipherLastModifiedAt"
    )

    /**
     * Serves the four required string keys data, encryption_key_id, key and type; fromJson treats
     * a null result from it as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "data"
    )

    /**
     * Used only for meta, where a null result is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "meta"
    )

    /**
     * Used for tag_ids; fromJson rejects a null list read through it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "tagIds"
    )

    @Volatile
    private var constructorRef: Constructor<PutCipherModel>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(PutCipherModel)"
    }

    /**
     * A required key whose value is JSON null throws as soon as it is read, while a required key
     * that never appears throws only after the whole object has been read. If a key repeats, its
     * later value overwrites the earlier one.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun fromJson(reader: JsonReader): PutCipherModel {
        var addonsAttachments: List<PostAttachmentModel>? = null
        var attachments: List<PostAttachmentModel>? = null
        var cipherLastModifiedAt: Long? = null
        var data: String? = null
        var dataVersion: Long? = null
        var encryptionKeyID: String? = null
        var key: String? = null
        var meta: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // Starts with every bit set. A set bit tells the defaults constructor to use that
        // parameter's default, so clearing bit n marks constructor parameter n as supplied from
        // the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    addonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader)
                    // A present key whose value is JSON null fails here, and the error names both
                    // the property and the JSON key.
                    if (addonsAttachments == null) {
                        throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
                    }
                }

                1 -> {
                    attachments = listOfPostAttachmentModelAdapter.fromJson(reader)
                    if (attachments == null) {
                        throw Util.unexpectedNull("attachments", "attachments", reader)
                    }
                }

                2 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the position of cipherLastModifiedAt. A JSON null
                    // also clears it, so an explicit null is passed instead of the default.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    data = stringAdapter.fromJson(reader)
                    if (data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                4 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    // Clears bit 4 (value 16) for dataVersion, the fifth constructor parameter.
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    encryptionKeyID = stringAdapter.fromJson(reader)
                    if (encryptionKeyID == null) {
                        throw Util.unexpectedNull(
                            "encryptionKeyId",
                            "encryption_key_id",
                            reader
                        )
                    }
                }

                6 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                7 -> {
                    meta = nullableStringAdapter.fromJson(reader)
                    // Clears bit 7 (value 128) for meta, the eighth constructor parameter.
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    tagIds = listOfStringAdapter.fromJson(reader)
                    if (tagIds == null) {
                        throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                    }
                }

                9 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff6b is -1 with bits 2, 4 and 7 cleared (4 + 16 + 128 = 148 = 0x94), so the test
        // holds only when all three optional keys appeared. For example, JSON without meta leaves
        // the mask at 0xffffffeb, and fromJson takes the reflective branch.
        if (mask == 0xffffff6b.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            if (addonsAttachments == null) {
                // The variables start as null, so these checks catch required keys that never
                // appeared; they also narrow the types for the constructor call.
                throw Util.missingProperty("addonsAttachments", "addons_attachments", reader)
            }
            if (attachments == null) {
                throw Util.missingProperty("attachments", "attachments", reader)
            }
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            if (encryptionKeyID == null) {
                throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            }
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            }
            if (tagIds == null) {
                throw Util.missingProperty("tagIds", "tag_ids", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            return PutCipherModel(
                addonsAttachments = addonsAttachments,
                attachments = attachments,
                cipherLastModifiedAt = cipherLastModifiedAt,
                data = data,
                dataVersion = dataVersion,
                encryptionKeyId = encryptionKeyID,
                key = key,
                meta = meta,
                tagIds = tagIds,
                type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The parameter list is the ten property types in declaration order, followed by
                // the Int mask and the marker type; the lookup fails if the model's constructor
                // signature differs.
                localConstructorRef = PutCipherModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    constructorRef = this
                }
            }
            // The required-key checks repeat here because this branch runs whenever an optional
            // key is missing, whether or not the required keys appeared.
            if (addonsAttachments == null) {
                throw Util.missingProperty("addonsAttachments", "addons_attachments", reader)
            }
            if (attachments == null) {
                throw Util.missingProperty("attachments", "attachments", reader)
            }
            if (data == null) {
                throw Util.missingProperty("data_", "data", reader)
            }
            if (encryptionKeyID == null) {
                throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader)
            }
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            }
            if (tagIds == null) {
                throw Util.missingProperty("tagIds", "tag_ids", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            // Passing the mask as the Int argument makes parameters whose bits are still set take
            // their defaults; the trailing null fills the marker parameter.
            val constructorResult = localConstructorRef.newInstance(
                addonsAttachments,
                attachments,
                cipherLastModifiedAt,
                data,
                dataVersion,
                encryptionKeyID,
                key,
                meta,
                tagIds,
                type,
                mask,
                null
            )
            return constructorResult
        }
    }

    /**
     * Writes every property under its JSON key; a null model throws rather than being written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PutCipherModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, whether or not the nullable values are null.
        writer.beginObject()
        writer.name("addons_attachments")
        listOfPostAttachmentModelAdapter.toJson(writer, value.addonsAttachments)
        writer.name("attachments")
        listOfPostAttachmentModelAdapter.toJson(writer, value.attachments)
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value.cipherLastModifiedAt)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value.dataVersion)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value.encryptionKeyId)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("meta")
        nullableStringAdapter.toJson(writer, value.meta)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
