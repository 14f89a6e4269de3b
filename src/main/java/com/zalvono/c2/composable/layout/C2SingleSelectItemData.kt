/*
 * Single-select option: shown name, typed value, optional description.
 */
package com.zalvono.c2.composable.layout

data class C2SingleSelectItemData<T>(
    val name: String,
    val value: T,
    val description: C2SingleSelectItemDescription? = null,
)
