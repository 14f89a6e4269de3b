/*
 * Entries C2Menu draws: a Divider, or an Item whose resourceId defaults to name.
 */
package com.zalvono.c2.composable.layout

sealed class C2MenuOption {
    data object Divider : C2MenuOption()

    data class Item(
        val name: String,
        val selected: Boolean = false,
        val resourceId: String = name,
        val onClick: () -> Unit,
    ) : C2MenuOption()
}
