/*
 * Converts InternalDeleteCredentialsV1Body to and from a JSON object whose only field,
 * credential_id_list, maps to credentialIdList. Reading walks the object's keys, matches each
 * against a prebuilt option table and hands the array to a list-of-strings adapter obtained from
 * Moshi. Writing emits the same key through that same adapter. A JSON null and a missing field
 * both fail, so neither ever becomes an empty list.
 */
package com.zalvono.c2.encryptionkey.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InternalDeleteCredentialsV1BodyJsonAdapter(moshi: Moshi) :
        JsonAdapter<InternalDeleteCredentialsV1Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
                "credential_id_list")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "credentialIdList")

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter").append('(').append("InternalDeleteCredentialsV1Body").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalDeleteCredentialsV1Body {
        var credentialIdList: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for credential_id_list and -1 for any other key; if the key
            // repeats, it is read again and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    credentialIdList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialIdList",
                            "credential_id_list", reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InternalDeleteCredentialsV1Body(
                credentialIdList = credentialIdList ?: throw
                        Util.missingProperty("credentialIdList", "credential_id_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InternalDeleteCredentialsV1Body?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("credential_id_list")
        listOfStringAdapter.toJson(writer, value_.credentialIdList)
        writer.endObject()
    }
}
