package com.zalvono.c2.composable.layout

/**
 * Where an item's description shows in C2SingleSelectDialog: Inline under the item's name, or Extra
 * in a box below the list, only while the item is selected.
 */
sealed class C2SingleSelectItemDescription {
    abstract val text: String

    data class Inline(override val text: String) : C2SingleSelectItemDescription()

    data class Extra(override val text: String) : C2SingleSelectItemDescription()
}
