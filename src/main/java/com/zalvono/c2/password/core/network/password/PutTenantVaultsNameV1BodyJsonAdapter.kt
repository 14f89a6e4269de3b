/*
 * Converts the vault rename body to and from JSON with Moshi. Reading walks the object once,
 * matches each key to an index in a fixed option list, keeps each string in a local variable, and
 * skips unknown keys along with their values. The object is built only after the closing brace,
 * and the build fails for any key that never appeared. A JSON null for a known key fails at once
 * instead. Writing sends all five keys in a fixed order through one shared string adapter.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutTenantVaultsNameV1BodyJsonAdapter(moshi: Moshi) : JsonAdapter<PutTenantVaultsNameV1Body>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must follow this order; for example, "old_name_by_psk" is index 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "new_name_by_psk",
        "new_name_encryption_key_id", "old_name_by_psk", "old_name_encryption_key_id")

    /**
     * One String adapter serves all five fields because they share the same non-null type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for the prefix, 25 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PutTenantVaultsNameV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): PutTenantVaultsNameV1Body {
        // A local left null means its key has not been seen; if a key is repeated in the input,
        // the later value overwrites the earlier one.
        var name: String? = null
        var newNameByPsk: String? = null
        var newNameEncryptionKeyId: String? = null
        var oldNameByPsk: String? = null
        var oldNameEncryptionKeyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null throws here, before the remaining keys
                // are read, and the error names both the property and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> newNameByPsk = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("newNameByPsk", "new_name_by_psk", reader)
                2 -> newNameEncryptionKeyId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("newNameEncryptionKeyId", "new_name_encryption_key_id",
                        reader)
                3 -> oldNameByPsk = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldNameByPsk", "old_name_by_psk", reader)
                4 -> oldNameEncryptionKeyId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("oldNameEncryptionKeyId", "old_name_encryption_key_id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, so missingProperty throws; an object
        // without "old_name_by_psk" fails even when the other four keys are present.
        return PutTenantVaultsNameV1Body(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            newNameByPsk = newNameByPsk ?: throw Util.missingProperty("newNameByPsk",
                "new_name_by_psk", reader),
            newNameEncryptionKeyId = newNameEncryptionKeyId ?:
                throw Util.missingProperty("newNameEncryptionKeyId", "new_name_encryption_key_id",
                    reader),
            oldNameByPsk = oldNameByPsk ?: throw Util.missingProperty("oldNameByPsk",
                "old_name_by_psk", reader),
            oldNameEncryptionKeyId = oldNameEncryptionKeyId ?:
                throw Util.missingProperty("oldNameEncryptionKeyId", "old_name_encryption_key_id",
                    reader)
        )
    }

    /**
     * This adapter never writes a top-level null; wrapping it with nullSafe handles null values
     * before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: PutTenantVaultsNameV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are written on every call, in the same order as the options list.
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("new_name_by_psk")
        stringAdapter.toJson(writer, value_.newNameByPsk)
        writer.name("new_name_encryption_key_id")
        stringAdapter.toJson(writer, value_.newNameEncryptionKeyId)
        writer.name("old_name_by_psk")
        stringAdapter.toJson(writer, value_.oldNameByPsk)
        writer.name("old_name_encryption_key_id")
        stringAdapter.toJson(writer, value_.oldNameEncryptionKeyId)
        writer.endObject()
    }
}
