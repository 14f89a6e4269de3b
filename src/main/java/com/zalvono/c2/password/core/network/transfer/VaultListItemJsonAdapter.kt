/*
 * Moshi adapter that converts VaultListItem to and from a JSON object with the keys size and
 * other_meta. The constructor fetches a Long delegate and a String delegate from the given Moshi
 * once, and every read or write reuses them. Reading matches each name in the object against a
 * prebuilt options table and stores each field in a nullable local. The item is built only after
 * the whole object has been read. Writing emits both keys in a fixed order and rejects a null
 * item.
 */
package com.zalvono.c2.password.core.network.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * {
 *    "size": "a_integer_number",
 *    "other_meta": "a_string"
 * }
 * ```
 */
class VaultListItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VaultListItem>() {
    /**
     * The indices match the when branches in fromJson: 0 for size, 1 for other_meta.
     */
    private val options = JsonReader.Options.of("size", "other_meta")

    private val longAdapter = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "size"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "otherMeta"
    )

    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(").append("VaultListItem").append(')') }

    override fun fromJson(reader: JsonReader): VaultListItem {
        var size: Long? = null
        var otherMeta: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    size = longAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while a key that is absent is caught
                    // later by missingProperty.
                    if (size == null) {
                        throw Util.unexpectedNull(
                            "size", "size", reader
                        )
                    }
                }

                1 -> {
                    otherMeta = stringAdapter.fromJson(reader)
                    if (otherMeta == null) {
                        throw Util.unexpectedNull(
                            "otherMeta", "other_meta", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins, because each branch just overwrites its
        // local.
        return VaultListItem(
            size = size ?: throw Util.missingProperty("size", "size", reader),
            otherMeta = otherMeta ?: throw Util.missingProperty(
                "otherMeta",
                "other_meta",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: VaultListItem?) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("size")
        longAdapter.toJson(writer, value_.size)

        writer.name("other_meta")
        stringAdapter.toJson(writer, value_.otherMeta)
        writer.endObject()
    }
}
