/*
 * Models a legacy attachment and supplies a Moshi adapter factory that maps it to and from its raw
 * JSON form.
 */
package com.zalvono.c2.password.core.model.cipher.data.field

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.Type

/**
 * A legacy attachment: a file kept on the transfer service under cloudPath. The JSON form is
 * [RawAttachmentData], converted by [AttachmentDataAdapter].
 */
data class AttachmentData(
    val name: String = "",
    val transferId: Long = -1,
    val cloudPath: String = "",
) {
    // Nothing set at all; such an attachment is written as JSON null.
    val isEmpty: Boolean
        get() = this == AttachmentData()

    companion object {
        // This factory must be added to the Moshi builder. Returning null for every other type
        // lets Moshi try its next factory.
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                // The delegate is for the raw class, so this factory does not match it again.
                if (type.rawType == AttachmentData::class.java && annotations.isEmpty()) {
                    // Annotated uses of AttachmentData are not matched, so a field with a
                    // JsonQualifier skips this adapter.
                    AttachmentDataAdapter(moshi.adapter(RawAttachmentData::class.java))
                } else {
                    null
                }
        }
    }
}
