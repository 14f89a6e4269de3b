/*
 * Turns RawAttachmentData into a JSON object and back. Reading walks the object once, keeps each
 * known value in a local and clears that field's bit in a mask. The mask then chooses the plain
 * constructor when every key was seen, or else Kotlin's default-argument constructor, looked up by
 * reflection and cached, so absent keys take their declared defaults. Writing always emits all
 * three keys in a fixed order.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RawAttachmentDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RawAttachmentData>() {
    /**
     * selectName returns an index into this list, so the branches 0 to 2 rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "transferID",
            "cloudPath")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "transferId")

    /**
     * Filled on first use; threads racing on it just repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RawAttachmentData>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RawAttachmentData").append(')')
    }

    override fun fromJson(reader: JsonReader): RawAttachmentData {
        var name: String? = null
        // Starts at 0, not null, so a primitive reaches the reflective constructor, which ignores
        // it while bit 1 is set.
        var transferId: Long? = 0L
        var cloudPath: String? = null
        // A set bit means use the default: with only name present the mask ends as 0xfffffffe, so
        // transferId becomes -1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of taking the default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name",
                            reader)
                    mask = mask and (0x00000001.inv())
                }
                1 -> {
                    transferId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transferId",
                            "transferID",
                            reader)
                    mask = mask and (0x00000002.inv())
                }
                2 -> {
                    cloudPath = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("cloudPath", "cloudPath", reader)
                    mask = mask and (0x00000004.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when bits 0 to 2 are all cleared are the !! assertions sure to hold.
        return if (mask == 0xfffffff8.toInt()) {
            RawAttachmentData(
                    name = name!!,
                    transferId = transferId!!,
                    cloudPath = cloudPath!!
            )
        } else {
            val localConstructor = constructorRef ?: RawAttachmentData::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(name,
                    transferId,
                    cloudPath,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RawAttachmentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("transferID")
        longAdapter.toJson(writer, value_.transferId)
        writer.name("cloudPath")
        stringAdapter.toJson(writer, value_.cloudPath)
        writer.endObject()
    }
}
