/*
 * Pairs one TagStringType for apply with one for manage, set independently.
 */
package com.priridor.c2.password.core.domain.tag

data class TagStringTypes(
    val apply: TagStringType,
    val manage: TagStringType,
)
