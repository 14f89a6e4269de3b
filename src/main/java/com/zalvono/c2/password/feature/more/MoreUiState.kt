/*
 * Wraps the TagStringType that MoreViewModel maps into its uiState flow.
 */
package com.zalvono.c2.password.feature.more

import com.priridor.c2.password.core.domain.tag.TagStringType

internal data class MoreUiState(
    val tagStringType: TagStringType,
)
