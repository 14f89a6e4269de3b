/*
 * Holds a shared tag's color and its encrypted name for creation.
 */
package com.zalvono.c2.password.data.password.tag.model

import com.zalvono.c2.password.core.model.EncryptedData
import com.zalvono.c2.password.core.network.password.TagColorEnum

data class EncryptedSharedTag(
    val color: TagColorEnum,
    val name: EncryptedData,
)
