/*
 * Pairs an optional cipher category with an integer count; a null category is allowed.
 */
package com.zalvono.c2.password.feature.categories.model

import com.zalvono.c2.password.core.model.cipher.data.CipherCategory

data class CategoryState(
    val category: CipherCategory?,
    val count: Int,
)
