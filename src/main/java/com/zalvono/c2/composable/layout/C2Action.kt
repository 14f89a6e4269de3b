/*
 * Holds a label and its callback; the resource id defaults to the label.
 */
package com.zalvono.c2.composable.layout

data class C2Action(
    val text: String,
    val onAction: () -> Unit,
    val resourceId: String = text
)
