/*
 * Reads and writes AttachmentV2Data by copying id, name, key and nonce into or out of
 * RawAttachmentV2Data, which the delegate serializes. A null or empty value is written as JSON
 * null instead of an object.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AttachmentV2DataAdapter(private val delegate: JsonAdapter<RawAttachmentV2Data>) :
    JsonAdapter<AttachmentV2Data>() {

    override fun fromJson(reader: JsonReader): AttachmentV2Data? {
        // If the delegate returns null, the result is null too.
        return delegate.fromJson(reader)
            ?.let { AttachmentV2Data(id = it.id, name = it.name, key = it.key, nonce = it.nonce) }
    }

    override fun toJson(writer: JsonWriter, value: AttachmentV2Data?) {
        if (value == null || value.isEmpty) writer.nullValue()
        else delegate.toJson(
            writer,
            RawAttachmentV2Data(id = value.id, name = value.name, key = value.key, nonce = value.nonce)
        )
    }
}
