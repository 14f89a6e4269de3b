/*
 * Reads and writes AddonsAttachmentsMigrationModel as a JSON object for Moshi. fromJson walks the
 * object once and matches each name by its index in the options table. It collects values into
 * locals and clears a mask bit for each defaulted property it sees. After the object closes, it
 * builds the model either directly or through the reflective defaults constructor. toJson writes
 * all eight names in a fixed order through the same delegate adapters, and the cached constructor
 * is the only mutable state kept between calls.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class AddonsAttachmentsMigrationModelJsonAdapter(moshi: Moshi) :
 JsonAdapter<AddonsAttachmentsMigrationModel>() {
    /**
     * The index order here is what the selectName branches in fromJson rely on: 0 is
     * addons_attachments through 7 for meta, so reordering names without renumbering the branches
     * would route values to the wrong properties.
     */
    private val options: JsonReader.Options =
 JsonReader.Options.of("addons_attachments", "cipher_last_modified_at",
        "data", "data_version", "encryption_key_id", "id", "key", "meta")

    private val listOfPutAttachmentV2ModelAdapter: JsonAdapter<List<PutAttachmentV2Model>> =
 moshi.adapter(Types.newParameterizedType(List::class.java, PutAttachmentV2Model::class.java),
        emptySet(), "addonsAttachments")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "cipherLastModifiedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "meta")

    /**
     * The defaults constructor is looked up on first use of the fallback path and then reused. It
     * is volatile so a thread sees a constructor another thread stored, though concurrent first
     * calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<AddonsAttachmentsMigrationModel>? = null

    /**
     * The initial capacity 53 equals 21 characters of prefix, 31 of the class name and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AddonsAttachmentsMigrationModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AddonsAttachmentsMigrationModel {
        var addonsAttachments: List<PutAttachmentV2Model>? = null
        var cipherLastModifiedAt: Long? = null
        var data_: String? = null
        var dataVersion: Long? = null
        var encryptionKeyId: String? = null
        var id: String? = null
        var key: String? = null
        var meta: String? = null
        // Each set bit marks a parameter that still needs its default; starting at -1 sets them
        // all, and only bits 1, 3 and 7, the three defaulted properties, are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // This value is required, so an explicit JSON null fails here, while a name
                    // absent from the object fails later as a missing property. A repeated name
                    // overwrites the earlier value.
                    addonsAttachments = listOfPutAttachmentV2ModelAdapter.fromJson(reader) ?:
 throw Util.unexpectedNull("addonsAttachments", "addons_attachments", reader)
                }
                1 -> {
                    cipherLastModifiedAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                }
                3 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    encryptionKeyId = stringAdapter.fromJson(reader) ?:
 throw Util.unexpectedNull("encryptionKeyId", "encryption_key_id", reader)
                }
                5 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                6 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                }
                7 -> {
                    meta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Names outside options are dropped together with their values, so unknown
                    // fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff75 is -1 with bits 1, 3 and 7 cleared, which happens only when all three
        // optional names appeared, even with null values, and then the plain constructor is
        // called. If only meta was absent, mask0 stays 0xfffffff5 and the else branch runs.
        if (mask0 == 0xffffff75.toInt()) {
            // Short circuit: all constructor arguments are present, no defaults are needed
            @Suppress("UNCHECKED_CAST")
            return AddonsAttachmentsMigrationModel(addonsAttachments ?:
 throw Util.missingProperty("addonsAttachments", "addons_attachments", reader), cipherLastModifiedAt,
                data_ ?: throw Util.missingProperty("data_", "data", reader), dataVersion,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
                        reader), id ?: throw Util.missingProperty("id", "id", reader), key ?:
 throw Util.missingProperty("key", "key", reader), meta)
        } else {
            // The synthetic constructor takes the eight properties, then the mask and a marker. It
            // applies the declared default for each parameter whose mask bit is still set, so
            // absent optional fields become null.
            val localConstructor: Constructor<AddonsAttachmentsMigrationModel> =
 this.constructorRef ?: AddonsAttachmentsMigrationModel::class.java.getDeclaredConstructor(List::class.java,
                Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }

            return localConstructor.newInstance(addonsAttachments ?:
 throw Util.missingProperty("addonsAttachments", "addons_attachments", reader), cipherLastModifiedAt,
                data_ ?: throw Util.missingProperty("data_", "data", reader), dataVersion,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id",
                        reader), id ?: throw Util.missingProperty("id", "id", reader), key ?:
 throw Util.missingProperty("key", "key", reader), meta, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddonsAttachmentsMigrationModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addons_attachments")
        listOfPutAttachmentV2ModelAdapter.toJson(writer, value_.addonsAttachments)
        writer.name("cipher_last_modified_at")
        // Nullable properties are still written with their name; whether a null value appears in
        // the output depends on the writer's serializeNulls setting.
        nullableLongAdapter.toJson(writer, value_.cipherLastModifiedAt)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value_.dataVersion)
        writer.name("encryption_key_id")
        stringAdapter.toJson(writer, value_.encryptionKeyId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("meta")
        nullableStringAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
