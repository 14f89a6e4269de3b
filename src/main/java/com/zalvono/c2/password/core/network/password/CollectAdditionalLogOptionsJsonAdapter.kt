/*
 * Converts CollectAdditionalLogOptions to and from a JSON object with Moshi. Each field name is
 * matched against a fixed options table, and each value is read through a Boolean adapter or a
 * List<String> adapter, both obtained once from the Moshi instance at construction. The object is
 * built only after the whole JSON object has been consumed. All four properties are required in
 * both directions: reading rejects absent or null values, and writing always emits all four keys.
 */
package com.zalvono.c2.password.core.network.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CollectAdditionalLogOptionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectAdditionalLogOptions>() {
    /**
     * Index order here must match the when branches in fromJson: 0 autofill, 1 copy_password, 2
     * reveal_password, 3 vault_ids.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "autofill",
            "copy_password",
            "reveal_password",
            "vault_ids"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet<Annotation>(), "autofill"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet<Annotation>(), "vaultIds"
        )

    /**
     * Capacity 49 is the exact result length: 21 characters of prefix, 27 of the class name and
     * one closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("CollectAdditionalLogOptions")
            append(')')
        }

    override fun fromJson(reader: JsonReader): CollectAdditionalLogOptions {
        var autofill: Boolean? = null
        var copyPassword: Boolean? = null
        var revealPassword: Boolean? = null
        var vaultIds: List<String>? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last occurrence wins; keys outside
        // the table give -1 and are skipped together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    autofill = booleanAdapter.fromJson(reader)
                    // A null from the adapter is rejected here, naming both the Kotlin property
                    // and the JSON key.
                    if (autofill == null) {
                        throw Util.unexpectedNull("autofill", "autofill", reader)
                    }
                }
                1 -> {
                    copyPassword = booleanAdapter.fromJson(reader)
                    if (copyPassword == null) {
                        throw Util.unexpectedNull("copyPassword", "copy_password", reader)
                    }
                }
                2 -> {
                    revealPassword = booleanAdapter.fromJson(reader)
                    if (revealPassword == null) {
                        throw Util.unexpectedNull("revealPassword", "reveal_password", reader)
                    }
                }
                3 -> {
                    vaultIds = listOfStringAdapter.fromJson(reader)
                    if (vaultIds == null) {
                        throw Util.unexpectedNull("vaultIds", "vault_ids", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still unset after the object closes raises missingProperty, e.g.
        // {"autofill":true} fails on copyPassword.
        return CollectAdditionalLogOptions(
            autofill = autofill ?: throw Util.missingProperty("autofill", "autofill", reader),
            copyPassword = copyPassword ?: throw Util.missingProperty("copyPassword", "copy_password", reader),
            revealPassword = revealPassword ?: throw Util.missingProperty("revealPassword", "reveal_password",
                reader),
            vaultIds = vaultIds ?: throw Util.missingProperty("vaultIds", "vault_ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectAdditionalLogOptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order whatever the property values are, so the output always
        // carries all four fields.
        writer.beginObject()
        writer.name("autofill")
        booleanAdapter.toJson(writer, value_.autofill)
        writer.name("copy_password")
        booleanAdapter.toJson(writer, value_.copyPassword)
        writer.name("reveal_password")
        booleanAdapter.toJson(writer, value_.revealPassword)
        writer.name("vault_ids")
        listOfStringAdapter.toJson(writer, value_.vaultIds)
        writer.endObject()
    }
}
