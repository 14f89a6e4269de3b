/*
 * Reads and writes AttachmentData by copying name, transferId and cloudPath into or out of
 * RawAttachmentData, which the delegate actually serializes. A null or empty value is written as
 * JSON null instead of an object.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class AttachmentDataAdapter(private val delegate: JsonAdapter<RawAttachmentData>) :
    JsonAdapter<AttachmentData>() {

    override fun fromJson(reader: JsonReader): AttachmentData? {
        // If the delegate returns null, for example for JSON null, the result is null too.
        return delegate.fromJson(reader)
            ?.let { AttachmentData(name = it.name, transferId = it.transferId, cloudPath = it.cloudPath) }
    }

    override fun toJson(writer: JsonWriter, value: AttachmentData?) {
        if (value == null || value.isEmpty) writer.nullValue()
        else delegate.toJson(
            writer,
            RawAttachmentData(name = value.name, transferId = value.transferId, cloudPath = value.cloudPath)
        )
    }
}
