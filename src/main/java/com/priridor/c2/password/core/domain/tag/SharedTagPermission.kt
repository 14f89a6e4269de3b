/*
 * Chooses how GetVisibleTagsUseCase filters tags: personal only, cipher-referenced, or all.
 */
package com.priridor.c2.password.core.domain.tag

enum class SharedTagPermission {
    None,
    ReadOnly,
    All,
}
