/*
 * Converts CollectAdditionalLogOptions to and from a JSON object with the keys autofill,
 * copy_password, reveal_password and vault_ids. fromJson walks the object's keys, matches each one
 * by index against the options table, and decodes its value with the shared boolean or string-list
 * adapter. toJson writes the four keys in a fixed order. All four properties are required, so a
 * null value or an absent key makes reading fail.
 */
package com.zalvono.c2.password.core.model.account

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
     * Order matters here: selectName returns a key's position in this list, so the indexes 0 to 3
     * in the when of fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "autofill",
        "copy_password",
        "reveal_password",
        "vault_ids",
    )

    /**
     * One boolean adapter serves all three flags; the last argument is only the property name that
     * appears in error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "autofill",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "vaultIds",
    )

    override fun toString(): String = "GeneratedJsonAdapter(CollectAdditionalLogOptions)"

    override fun fromJson(reader: JsonReader): CollectAdditionalLogOptions {
        var autofill: Boolean? = null
        var copyPassword: Boolean? = null
        var revealPassword: Boolean? = null
        var vaultIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> autofill = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("autofill", "autofill", reader)

                1 -> copyPassword = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("copyPassword", "copy_password", reader)

                2 -> revealPassword = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("revealPassword", "reveal_password", reader)

                3 -> vaultIds = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vaultIds", "vault_ids", reader)

            }
        }
        // Any property still null after the object closes was never seen, and missingProperty
        // reports it; a repeated key keeps its last value.
        reader.endObject()
        return CollectAdditionalLogOptions(
            autofill = autofill ?: throw Util.missingProperty("autofill", "autofill", reader),
            copyPassword = copyPassword
                ?: throw Util.missingProperty("copyPassword", "copy_password", reader),
            revealPassword = revealPassword
                ?: throw Util.missingProperty("revealPassword", "reveal_password", reader),
            vaultIds = vaultIds
                ?: throw Util.missingProperty("vaultIds", "vault_ids", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CollectAdditionalLogOptions?) {
        // Writing refuses null; callers that need null output must wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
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
