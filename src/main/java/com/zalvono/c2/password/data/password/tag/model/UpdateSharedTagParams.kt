/*
 * Holds the optional new name and color for a shared tag, and maps them onto the request bodies of
 * the two shared-tag update endpoints.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.network.password.PutPlusSharedTagByIdv1Body
import com.zalvono.c2.password.core.network.password.PutTenantSharedTagByIdv1Body
import com.zalvono.c2.password.core.network.password.SharedTagName
import com.zalvono.c2.password.core.network.password.TagColorEnum

/**
 * Either field may be null; the mappers below pass a null straight into the request body.
 */
data class UpdateSharedTagParams(
    val name: EncryptedData?,
    val color: TagColorEnum?,
)

/**
 * Sends the color as it is, and wraps the encrypted name in SharedTagName only when the name is
 * present.
 */
fun PutPlusSharedTagByIdv1Body.Companion.from(tag: UpdateSharedTagParams): PutPlusSharedTagByIdv1Body {
    return PutPlusSharedTagByIdv1Body(
        color = tag.color,
        name = tag.name?.let { SharedTagName.from(it) },
    )
}

/**
 * Does the same mapping as the function above, but for the tenant request body.
 */
fun PutTenantSharedTagByIdv1Body.Companion.from(tag: UpdateSharedTagParams): PutTenantSharedTagByIdv1Body {
    return PutTenantSharedTagByIdv1Body(
        color = tag.color,
        name = tag.name?.let { SharedTagName.from(it) },
    )
}
