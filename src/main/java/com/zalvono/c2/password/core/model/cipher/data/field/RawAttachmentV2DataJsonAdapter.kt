/*
 * Turns RawAttachmentV2Data into a JSON object with keys id, name, key and nonce, and back. One
 * string adapter serves all four fields. fromJson records each key it meets by clearing a bit in a
 * mask, then builds through the plain constructor if all four appeared. Otherwise it uses the
 * cached default-argument constructor, so missing fields fall back to their defaults. toJson
 * writes every field, defaults included.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RawAttachmentV2DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawAttachmentV2Data>() {
    /**
     * The index selectName returns is the position here, matching the when branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "key",
            "nonce")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    @Volatile
    private var constructorRef: Constructor<RawAttachmentV2Data>? = null

    /**
     * Capacity 41 is the exact length: 21 characters of prefix, 19 of class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RawAttachmentV2Data").append(')')
    }

    override fun fromJson(reader: JsonReader): RawAttachmentV2Data {
        var id: String? = null
        var name: String? = null
        var key: String? = null
        var nonce: String? = null
        // Bit 0 is id, bit 1 name, bit 2 key, bit 3 nonce; with id and key read the mask is
        // 0xfffffffa, so name and nonce take defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name",
                            reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key",
                            reader)
                    mask = mask and (0x00000004.inv())
                }
                3 -> {
                    nonce = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nonce",
                            "nonce",
                            reader)
                    mask = mask and (0x00000008.inv())
                }
                -1 -> {
                    // Keys outside the four known names are skipped with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -1 with the low four bits cleared, so every !! below holds.
        return if (mask == 0xfffffff0.toInt()) {
            RawAttachmentV2Data(
                    id = id!!,
                    name = name!!,
                    key = key!!,
                    nonce = nonce!!
            )
        } else {
            // The Int parameter receives the mask; the marker slot gets null.
            val localConstructor = constructorRef ?:
            RawAttachmentV2Data::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(id,
                    name,
                    key,
                    nonce,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAttachmentV2Data?) {
        // Rejects null; callers wanting null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("nonce")
        stringAdapter.toJson(writer, value_.nonce)
        writer.endObject()
    }
}
