/*
 * Holds the tags shown on screen together with the current shared-tag permission.
 */
package com.zalvono.c2.password.feature.tags

import com.priridor.c2.password.core.domain.tag.SharedTagPermission
import com.zalvono.c2.password.feature.tags.model.TagInfo

data class TagsUiState(
    val tags: List<TagInfo>,
    val sharedTagPermission: SharedTagPermission,
)
