/*
 * Holds one snapshot of the tag edit screen: the draft tag, its shared permission, and names
 * already taken.
 */
package com.zalvono.c2.password.feature.tagedit

import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.data.password.tag.model.Tag

data class TagEditUiState(
    val isCreate: Boolean,
    val isDirty: Boolean,
    val tag: Tag,
    val permission: SharedTagPermission,
    val usedNames: Set<String>,
)
