/*
 * Builds the Plus and tenant shared-tag creation bodies from an EncryptedSharedTag. Both keep the
 * color as it is and turn the encrypted name into a SharedTagName with SharedTagName.from, which
 * copies the name's data and key id, so the two bodies always get the same values.
 */
@file:JvmName("EncryptedSharedTagKt")

package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.network.password.PostPlusSharedTagV1Body
import com.zalvono.c2.password.core.network.password.PostTenantSharedTagV1Body
import com.zalvono.c2.password.core.network.password.SharedTagName

// --- Convert to ---
fun PostPlusSharedTagV1Body.Companion.from(tag: EncryptedSharedTag): PostPlusSharedTagV1Body {
    return PostPlusSharedTagV1Body(
        color = tag.color,
        name = SharedTagName.from(tag.name),
    )
}

fun PostTenantSharedTagV1Body.Companion.from(tag: EncryptedSharedTag): PostTenantSharedTagV1Body {
    return PostTenantSharedTagV1Body(
        color = tag.color,
        name = SharedTagName.from(tag.name),
    )
}
