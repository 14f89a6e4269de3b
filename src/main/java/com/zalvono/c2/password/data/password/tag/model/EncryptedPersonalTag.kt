/*
 * Holds a personal tag's color, encrypted data and encryption key id.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.network.password.TagColorEnum

data class EncryptedPersonalTag(
    val color: TagColorEnum,
    val data: String,
    val encryptionKeyId: String,
)
