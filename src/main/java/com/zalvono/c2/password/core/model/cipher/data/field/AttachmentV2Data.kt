/*
 * Models a cipher attachment in three states that its flags tell apart: local (picked but not
 * uploaded), empty, and stored. A stored attachment that lacks its id, key or nonce counts as
 * broken. For example, an id with an empty nonce and no localPath gives isBroken true.
 * Serialization goes through a Moshi factory that wraps the adapter for the raw class.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.io.File
import java.lang.reflect.Type

/**
 * An attachment stored with the cipher sharing: id names the uploaded file, key and nonce (base64)
 * decrypt it. A file picked on the device but not uploaded yet is held in localPath; it is never
 * written to JSON ([AttachmentV2DataAdapter] writes the [RawAttachmentV2Data] fields only).
 */
data class AttachmentV2Data(
    val id: String = "",
    val name: String = "",
    val key: String = "",
    val nonce: String = "",
    val localPath: File? = null,
) {
    // A picked file that still has to be encrypted and uploaded when the cipher is saved.
    val isLocal: Boolean
        get() = localPath != null

    // Nothing set at all; such an attachment is dropped on save and written as JSON null.
    val isEmpty: Boolean
        get() = this == AttachmentV2Data()

    // Stored, but without what a download needs (the file id, or its key or nonce).
    val isBroken: Boolean
        get() = !isLocal && !isEmpty && (id.isEmpty() || key.isEmpty() || nonce.isEmpty())

    companion object {
        val factory = object : JsonAdapter.Factory {
            // Returns null for other types and for annotated uses, so Moshi moves on to its next
            // factory.
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                // The delegate is for the raw class, so this factory does not match it again.
                if (type.rawType == AttachmentV2Data::class.java && annotations.isEmpty()) {
                    AttachmentV2DataAdapter(moshi.adapter(RawAttachmentV2Data::class.java))
                } else {
                    null
                }
        }
    }
}
