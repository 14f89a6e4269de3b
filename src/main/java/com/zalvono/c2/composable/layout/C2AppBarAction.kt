/*
 * Describes an app bar button as either a text or an icon variant. The enabled flag, resource id,
 * content description and click handler live in the base class. copy rebuilds the same variant
 * with only the enabled flag changed, so callers can toggle it without checking which variant they
 * hold.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.ui.graphics.painter.Painter

sealed class C2AppBarAction constructor(
    val enabled: Boolean,
    val resourceId: String,
    val contentDescription: String,
    val onClick: () -> Unit
) {
    /**
     * The content description defaults to the label text.
     */
    class Text(
        val text: String,
        enabled: Boolean = true,
        resourceId: String,
        contentDescription: String = text,
        onClick: () -> Unit
    ) : C2AppBarAction(enabled, resourceId, contentDescription, onClick)

    /**
     * Icons have no default description, so callers must pass one.
     */
    class Icon(
        val icon: Painter,
        enabled: Boolean = true,
        resourceId: String,
        contentDescription: String,
        onClick: () -> Unit
    ) : C2AppBarAction(enabled, resourceId, contentDescription, onClick)

    fun copy(
        enabled: Boolean = this.enabled
    ) : C2AppBarAction {
        /**
         * Since the class is sealed, this when needs no else branch. Any new subclass needs its
         * own branch here.
         */
        return when (this) {
            is Icon -> Icon(
                icon = this.icon,
                enabled = enabled,
                resourceId = this.resourceId,
                contentDescription = this.contentDescription,
                onClick = this.onClick
            )
            is Text -> Text(
                text = this.text,
                enabled = enabled,
                resourceId = this.resourceId,
                contentDescription = this.contentDescription,
                onClick = this.onClick
            )
        }
    }
}
