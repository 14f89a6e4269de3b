/*
 * Moshi adapter that converts MoveVaultCipherModel to and from a JSON object with six snake_case
 * keys. fromJson matches each key by its index in options, passes the value to one of three shared
 * delegate adapters, and skips unknown keys. Every field except data_version must be present and
 * non-null. data_version may be null or missing, and a missing one is left to the model's default
 * through a reflective constructor that is looked up once and cached. toJson writes the same six
 * keys in a fixed order.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoveVaultCipherModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoveVaultCipherModel>() {
    /**
     * The key order here fixes the indices used in fromJson's when branches, so reordering it
     * without renumbering them would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "data_version", "meta",
            "old_cipher_id", "tag_ids", "type")

    /**
     * One String adapter serves data, meta, old_cipher_id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "data")

    /**
     * The Long type is boxed so that data_version can carry null on both the read and the write
     * path.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "dataVersion")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    /**
     * Caches the defaults constructor. Volatile makes a lookup done on one thread visible to the
     * others, and two threads racing on the first call both simply look it up.
     */
    @Volatile
    private var constructorRef: Constructor<MoveVaultCipherModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MoveVaultCipherModel)"

    override fun fromJson(reader: JsonReader): MoveVaultCipherModel {
        var data: String? = null
        var dataVersion: Long? = null
        var meta: String? = null
        var oldCipherId: String? = null
        var tagIds: List<String>? = null
        var type: String? = null
        // Bit mask of parameters that fall back to their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails here with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                1 -> {
                    dataVersion = nullableLongAdapter.fromJson(reader)
                    // Clears bit 1, which belongs to the second constructor parameter dataVersion,
                    // so the model's default is not used. This happens even when the value read is
                    // null. Example: -1 and 0xfffffffd gives 0xfffffffd.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> meta = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta",
                        "meta", reader)
                3 -> oldCipherId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "oldCipherId", "old_cipher_id", reader)
                4 -> tagIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagIds", "tag_ids", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when data_version was seen, so every argument is known
        // and the plain constructor can be called directly.
        if (mask0 == 0xfffffffd.toInt()) {
            return MoveVaultCipherModel(
                    data = data ?: throw Util.missingProperty("data_", "data", reader),
                    dataVersion = dataVersion,
                    meta = meta ?: throw Util.missingProperty("meta", "meta", reader),
                    oldCipherId = oldCipherId ?: throw Util.missingProperty("oldCipherId",
                            "old_cipher_id", reader),
                    tagIds = tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader)
            )
        }
        // Some defaults are needed, so go through the synthetic defaults constructor.
        val localConstructor: Constructor<MoveVaultCipherModel> = this.constructorRef
                ?: MoveVaultCipherModel::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaObjectType, String::class.java, String::class.java,
                        List::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached when data_version was absent. mask0 is still -1, and its set bit 1 tells the
        // synthetic constructor to apply dataVersion's default. The trailing null fills the
        // DefaultConstructorMarker slot. Required fields are still checked before the call.
        return localConstructor.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                dataVersion,
                meta ?: throw Util.missingProperty("meta", "meta", reader),
                oldCipherId ?: throw Util.missingProperty("oldCipherId", "old_cipher_id", reader),
                tagIds ?: throw Util.missingProperty("tagIds", "tag_ids", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: MoveVaultCipherModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, each through the delegate that reads it,
        // so the output uses exactly the key names fromJson matches.
        writer.beginObject()
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("data_version")
        nullableLongAdapter.toJson(writer, value.dataVersion)
        writer.name("meta")
        stringAdapter.toJson(writer, value.meta)
        writer.name("old_cipher_id")
        stringAdapter.toJson(writer, value.oldCipherId)
        writer.name("tag_ids")
        listOfStringAdapter.toJson(writer, value.tagIds)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
