package com.zalvono.c2.password.core.model.cipher.data

import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule

/**
 * If the first non-NEVER entry is blank, the result is null and later entries are not tried.
 */
val List<LinkedUrl>.firstUrl: String?
    get() = this.firstOrNull { it.matchRule != LinkedUrlMatchRule.NEVER }?.value?.takeUnless { it.isBlank() }
