/*
 * Converts PutVaultCipherV2Model to and from JSON with Moshi, handing each property to a typed
 * child adapter that is resolved once when this adapter is built. Reading walks the object's keys
 * against a fixed name table and records in a bitmask which of the four defaulted properties
 * appeared. Required properties fail on an explicit JSON null or when their key is absent. When
 * all four defaulted keys were seen, the model's constructor is called directly; otherwise a
 * cached reflective call to Kotlin's synthetic defaults constructor fills in the missing ones.
 * Writing emits all eight properties in declaration order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PutVaultCipherV2ModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PutVaultCipherV2Model>() {
    /**
     * selectName returns a key's position in this table, so the order here must match the branch
     * numbers in fromJson; a key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "addons_attachments",
        "cipher_last_modified_at",
        "data",
        "data_version",
        "meta",
        "shared_tag_ids",
        "tag_ids",
        "type",
    )

    /**
     * The third argument to moshi.adapter is the property name that Moshi uses when it reports
     * errors from the adapter lookup.
     */
    private val listOfPutAttachmentV2ModelAdapter: JsonAdapter<List<PutAttachmentV2Model>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PutAttachmentV2Model::class.java,
            ),
            emptySet(),
            "addonsAttachments",
        )

    /**
     * Shared by cipherLastModifiedAt and dataVersion; asking for the boxed Long type lets a JSON
     * null come back as a Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "cipherLastModifiedAt",
        )

    /**
     * Shared by the two required strings, data and type; fromJson turns a null result into an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "data",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "meta",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "sharedTagIds",
        )

    /**
     * Built from the same List<String> type as nullableListOfStringAdapter; the two differ only in
     * declared Kotlin nullability, and a null tagIds is rejected in fromJson.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "tagIds",
        )

    @Volatile
    private var constructorRef: Constructor<PutVaultCipherV2Model>? = null

    /**
     * A capacity of 43 is the exact length of the result: 21 characters for the prefix, 21 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("PutVaultCipherV2Model").append(')')
        }

    override fun fromJson(reader: JsonReader): PutVaultCipherV2Model {
        // Every local is nullable so that an absent key can be told apart; if a key repeats, the
        // later value replaces the earlier one.
        var addonsAttachments: List<PutAttachmentV2Model>? = null
        var cipherLastModifiedAt: Long? = null
        var data: String? = null
        var dataVersion: Long? = null
        var meta: String? = null
        var sharedTagIds: List<String>? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // All bits start set, and bit i stands for constructor parameter i; reading a defaulted
        // property clears its bit, e.g. 0xFFFFFFFD clears bit 1 for cipherLastModifiedAt.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required property rejects a JSON null here at once, while an absent key is
                // caught only when the model is built.
                0 -> addonsAttachments = listOfPutAttachmentV2ModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "addonsAttachments",
                        "addons_attachments",
                        reader,
                    )
                1 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> data = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> {
                    // An explicit JSON null also clears the bit, because null is then passed on
                    // and equals the default.
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    meta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    sharedTagIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> tagIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tagIds", "tag_ids", reader)
                7 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // must be skipped before the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that the reader is positioned after this object.
        reader.endObject()
        // The defaulted parameters are bits 1, 3, 4 and 5 (0x2 + 0x8 + 0x10 + 0x20 = 0x3A), and
        // ~0x3A is 0xFFFFFFC5, so equality means all four keys appeared; with only meta absent,
        // the mask stays 0xFFFFFFD5 and the reflective path runs.
        return if (mask0 == 0xFFFFFFC5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PutVaultCipherV2Model(
                addonsAttachments = addonsAttachments ?: throw Util.missingProperty(
                    "addonsAttachments",
                    "addons_attachments",
                    reader,
                ),
                cipherLastModifiedAt = cipherLastModifiedAt,
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                meta = meta,
                sharedTagIds = sharedTagIds,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: PutVaultCipherV2Model::class.java.getDeclaredConstructor(
                List::class.java,
                Long::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                // Several threads may each look up the constructor before one of them stores it,
                // and each then stores the same constructor.
                constructorRef = it
            }
            // mask0 tells the synthetic constructor which arguments to replace with their
            // defaults; it reads only the bits of parameters that declare one, so the still-set
            // bits 0, 2, 6 and 7 have no effect, and the required values are checked before the
            // call.
            localConstructor.newInstance(
                addonsAttachments ?: throw Util.missingProperty(
                    "addonsAttachments",
                    "addons_attachments",
                    reader,
                ),
                cipherLastModifiedAt,
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                meta,
                sharedTagIds,
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Writing does no default handling: every name is emitted, and each nullable value is passed
     * to its adapter as it stands, null included.
     */
    override fun toJson(writer: JsonWriter, value: PutVaultCipherV2Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addons_attachments")
        listOfPutAttachmentV2ModelAdapter.toJson(writer, value.addonsAttachments)
        writer.name("cipher_last_modified_at")
        nullableLongAdapter.toJson(writer, value.cipherLastModifiedAt)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value.dataVersion)
        writer.name("meta")
        nullableStringAdapter.toJson(writer, value.meta)
        writer.name("shared_tag_ids")
        nullableListOfStringAdapter.toJson(writer, value.sharedTagIds)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
