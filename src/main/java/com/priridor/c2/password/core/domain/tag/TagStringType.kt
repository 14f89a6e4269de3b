/*
 * Two scopes: every tag, or only personal tags.
 */
package com.priridor.c2.password.core.domain.tag

enum class TagStringType {
    All,
    PersonalOnly,
}
