/*
 * Converts PostBodyCipherV2Model to and from JSON objects with Moshi, mapping each snake_case name
 * to its property. fromJson matches names against a prebuilt options table and hands each value to
 * an adapter for its type. It also records in a bit mask which of the two defaultable properties
 * appeared. If both appeared, it calls the primary constructor directly; otherwise it uses a
 * reflective constructor that fills the missing ones with their declared defaults. toJson writes
 * all seven names in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostBodyCipherV2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<PostBodyCipherV2Model>() {
    @Volatile
    private var constructorRef: Constructor<PostBodyCipherV2Model>? = null
    /**
     * The index of each name here is what selectName returns. It must match both the when branches
     * and the constructor parameter positions, so reordering this list shifts all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version",
            "encryption_key_id", "key", "meta", "tag_ids", "type")
    /**
     * One adapter is shared by the four non-null String properties: data, encryptionKeyId, key and
     * type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")
    /**
     * The boxed Long type lets a JSON null come back as a Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dataVersion")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "meta")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PostBodyCipherV2Model").append(')')
    }

    /**
     * Returns a model or throws Moshi's JsonDataException when a required property is absent or
     * explicitly null; dataVersion and meta accept an explicit null.
     */
    override fun fromJson(reader: JsonReader): PostBodyCipherV2Model? {
        var data: String? = null
        var dataVersion: Long? = null
        var encryptionKeyId: String? = null
        var key: String? = null
        var meta: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // Bits still set mark optional properties that were absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so the reader stays positioned at
                    // the next name, which means extra server fields are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails here, at the point of reading,
                    // rather than later at construction.
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                            "data", reader)
                }
                1 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    // Clears bit 1, which is dataVersion's constructor parameter position. The bit
                    // is cleared even when the value is JSON null, because an explicit null counts
                    // as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    encryptionKeyId =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encryptionKeyId",
                          "encryption_key_id", reader)
                }
                3 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key", reader)
                }
                4 -> {
                    meta = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4, which is meta's constructor parameter position.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "tagIds", "tag_ids", reader)
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
            }
        }
        reader.endObject()
        // The mask starts at -1; with bits 1 and 4 cleared it equals 0xffffffed. Every argument is
        // then known, so the plain constructor is enough.
        if (mask0 == 0xffffffed.toInt()) {
            return PostBodyCipherV2Model(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion = dataVersion,
                encryptionKeyId = encryptionKeyId ?: throw
                        Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                meta = meta,
                tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        } else {
            // Example: JSON with meta but without data_version leaves mask0 at 0xffffffef. The set
            // bit 1 tells this constructor to ignore the passed null and use the declared default
            // for dataVersion.
            val constructorRef =
                    this.constructorRef ?:
        PostBodyCipherV2Model::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Required properties are still checked on this path. The trailing null fills the
            // marker parameter that selects the defaults constructor.
            return constructorRef.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                encryptionKeyId ?: throw Util.missingProperty("encryptionKeyId", "encryption_key_id", reader),
                key ?: throw Util.missingProperty("key", "key", reader),
                meta,
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                    mask0,
            /* DefaultConstructorMarker */
                null
            )!!
        }
    }

    override fun toJson(writer: JsonWriter, value: PostBodyCipherV2Model?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        // Names are written regardless of value. Whether a null dataVersion or meta pair actually
        // appears depends on the writer's serializeNulls setting.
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
