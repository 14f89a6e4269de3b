/*
 * Converts PutTenantVaultsCipherByIdv1Body to and from a JSON object with eight snake_case keys.
 * fromJson gathers each value into a local and records in a bit mask which of the two nullable
 * Long keys appeared. It then calls the plain constructor, or, if either key was absent, a cached
 * reflective constructor that fills in defaults. toJson writes all the keys back. The element
 * adapters come from the Moshi instance once, when the adapter is built.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutTenantVaultsCipherByIdv1BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutTenantVaultsCipherByIdv1Body>() {
    /**
     * The order of these keys fixes the indexes that selectName returns in fromJson, so reordering
     * the names means reordering the when branches too; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addons_attachments",
            "attachments", "cipher_last_modified_at", "data", "data_version", "meta", "tag_ids",
            "type")

    private val listOfPostAttachmentModelAdapter: JsonAdapter<List<PostAttachmentModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PostAttachmentModel::class.java),
            emptySet(), "addonsAttachments")

    /**
     * Serves both cipher_last_modified_at and data_version, the two fields that may be null and
     * may also be absent.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "cipherLastModifiedAt")

    /**
     * Used for data, meta and type; it returns null for a JSON null, and fromJson turns that into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "tagIds")

    @Volatile
    private var constructorRef: Constructor<PutTenantVaultsCipherByIdv1Body>? = null

    /**
     * The capacity 53 is the exact output length: 21 characters of prefix, 31 of class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsCipherByIdv1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantVaultsCipherByIdv1Body {
        var addonsAttachments: List<PostAttachmentModel>? = null
        var attachments: List<PostAttachmentModel>? = null
        var cipherLastModifiedAt: Long? = null
        var data: String? = null
        var dataVersion: Long? = null
        var meta: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // Starts with every bit set. Clearing 0x04 records that cipher_last_modified_at was read,
        // and clearing 0x10 records data_version, matching their third and fifth constructor
        // positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required list given as JSON null fails at once; if a key repeats, the later
                // value overwrites the earlier one.
                0 -> addonsAttachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
                1 -> attachments = listOfPostAttachmentModelAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("attachments", "attachments", reader)
                2 -> {
                    // A JSON null here is accepted and still clears the bit, so an explicit null
                    // is passed on rather than the default.
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x04.inv())
                }
                3 -> data = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("data_", "data", reader)
                4 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> meta = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("meta", "meta", reader)
                6 -> tagIds = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tagIds", "tag_ids", reader)
                7 -> type = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffeb is -1 with bits 0x04 and 0x10 cleared, so this direct branch runs only when
        // both optional keys were present.
        if (mask0 == 0xffffffeb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PutTenantVaultsCipherByIdv1Body(
                addonsAttachments = addonsAttachments ?: throw
                        Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments = attachments ?: throw
                        Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt = cipherLastModifiedAt,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PutTenantVaultsCipherByIdv1Body> =
                constructorRef ?:
                        PutTenantVaultsCipherByIdv1Body::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, Long::class.javaObjectType, String::class.java,
                        Long::class.javaObjectType, String::class.java, List::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // Set bits in the mask make the synthetic constructor use defaults: with only
            // cipher_last_modified_at read, the mask is 0xfffffffb, bit 0x10 stays set, and
            // dataVersion takes its default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                addonsAttachments ?: throw
                        Util.missingProperty("addonsAttachments", "addons_attachments", reader),
                attachments ?: throw
                        Util.missingProperty("attachments", "attachments", reader),
                cipherLastModifiedAt,
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all eight keys in the order of the options list, using the same adapters as
     * fromJson; a caller with a null body must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantVaultsCipherByIdv1Body?) {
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
        writer.name("meta")
        stringAdapter.toJson(writer, value_.meta)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value_.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
