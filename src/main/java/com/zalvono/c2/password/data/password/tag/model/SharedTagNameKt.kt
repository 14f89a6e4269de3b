/*
 * Converts core EncryptedData into the network SharedTagName by copying its data and its
 * encryption key id.
 */
@file:JvmName("SharedTagNameKt")

package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.network.password.SharedTagName

// --- Convert to ---
fun SharedTagName.Companion.from(name: EncryptedData): SharedTagName {
    return SharedTagName(
        data = name.data,
        encryptionKeyId = name.encryptionKeyId,
    )
}
