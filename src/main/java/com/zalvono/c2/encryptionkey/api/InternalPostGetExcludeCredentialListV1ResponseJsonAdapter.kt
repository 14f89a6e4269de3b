/*
 * Converts InternalPostGetExcludeCredentialListV1Response to and from a JSON object holding
 * excluded_credentials, an array of CredentialDescriptor. The array goes through a
 * List<CredentialDescriptor> adapter that Moshi builds at construction, so the element format is
 * whatever adapter Moshi resolves for CredentialDescriptor. Reading scans the keys, skips unknown
 * ones and builds the response only after the object closes; writing emits the single field.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InternalPostGetExcludeCredentialListV1ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<InternalPostGetExcludeCredentialListV1Response>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "excluded_credentials")

    /**
     * Resolved once for each adapter instance; creating this adapter fails if Moshi cannot supply
     * an adapter for CredentialDescriptor.
     */
    private val listOfCredentialDescriptorAdapter:
            JsonAdapter<List<CredentialDescriptor>> =
        moshi.adapter<List<CredentialDescriptor>>(Types.newParameterizedType(List::class.java,
                    CredentialDescriptor::class.java), emptySet(), "excludedCredentials")

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter").append('(').append("InternalPostGetExcludeCredentialListV1Response").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalPostGetExcludeCredentialListV1Response {
        var excludedCredentials: List<CredentialDescriptor>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull, while an empty array is accepted and
                    // gives an empty list.
                    excludedCredentials = listOfCredentialDescriptorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("excludedCredentials",
                            "excluded_credentials", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field throws missingProperty, naming both excludedCredentials and
        // excluded_credentials.
        return InternalPostGetExcludeCredentialListV1Response(
                excludedCredentials = excludedCredentials ?: throw
                        Util.missingProperty("excludedCredentials", "excluded_credentials", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InternalPostGetExcludeCredentialListV1Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excluded_credentials")
        listOfCredentialDescriptorAdapter.toJson(writer, value_.excludedCredentials)
        writer.endObject()
    }
}
