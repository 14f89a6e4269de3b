/*
 * Copies an EncryptedPersonalTag field by field into the request body for creating a personal tag
 * or the one for updating it.
 */
@file:JvmName("EncryptedPersonalTagKt")

package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.network.password.PostBodyCipherTagModelV2
import com.zalvono.c2.password.core.network.password.PutCipherTagByIdv1Body

// --- Convert to ---
fun PostBodyCipherTagModelV2.Companion.from(tag: EncryptedPersonalTag): PostBodyCipherTagModelV2 {
    return PostBodyCipherTagModelV2(
        color = tag.color,
        data = tag.data,
        encryptionKeyId = tag.encryptionKeyId,
    )
}

/**
 * Sets the same three fields as the create body and no id, so the id travels separately, as in
 * updateTag(id, tag).
 */
fun PutCipherTagByIdv1Body.Companion.from(tag: EncryptedPersonalTag): PutCipherTagByIdv1Body {
    return PutCipherTagByIdv1Body(
        color = tag.color,
        data = tag.data,
        encryptionKeyId = tag.encryptionKeyId,
    )
}
