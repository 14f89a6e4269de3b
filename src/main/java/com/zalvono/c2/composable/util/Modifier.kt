/*
 * Compose Modifier extensions for cropping a layout, setting accessibility and test semantics,
 * blocking touch, dimming content and chaining modifiers on a condition. Each one returns a new
 * chained Modifier, so the order of calls decides what wraps what. For example, enabled adds the
 * touch blocker from allowTouch before the mask or alpha layer. mask and chainIf use composed
 * because they read the theme or run composable code.
 */
package com.zalvono.c2.composable.util

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.zalvono.c2.composable.theme.C2Theme

fun Modifier.crop(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp
): Modifier = layout { measurable, constraints ->
    fun Dp.toPxInt(): Int = toPx().toInt()

    val placeable = measurable.measure(constraints)
    // The child is measured at full constraints, then a size shrunk by twice each inset is
    // reported and the child is shifted back by one inset, which cuts that much from every edge;
    // e.g. a 100 px wide child with a 10 px horizontal inset reports 80 px and is placed at x =
    // -10.
    layout(
        width = placeable.width - (horizontal * 2).toPxInt(),
        height = placeable.height - (2 * vertical).toPxInt()
    ) {
        placeable.placeRelative(
            x = -horizontal.toPx().toInt(),
            y = -vertical.toPx().toInt()
        )
    }
}

fun Modifier.contentDescription(contentDescription: String?): Modifier {
    return semantics(mergeDescendants = true) {
        if (contentDescription != null) {
            this.contentDescription = contentDescription
        }
    }
}

fun Modifier.resourceId(id: String?): Modifier {
    return semantics(mergeDescendants = true) {
        testTagsAsResourceId = true
        if (id != null) {
            testTag = id
        }
    }
}

fun Modifier.allowTouch(allow: Boolean): Modifier = if (!allow) {
    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                // The Initial pass runs before children see the event, so consuming every change
                // here hides taps and drags from descendants while touch is not allowed.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                event.changes.forEach {
                    it.consume()
                }
            }
        }
    }
} else {
    this
}

fun Modifier.mask(color: Color? = null, masked: Boolean = true) = composed {
    val maskColor = color ?: C2Theme.colors.mask

    // Keyed on masked and maskColor, so the draw lambda is rebuilt only when one of them changes;
    // when unmasked, the overlay is transparent.
    val draw: ContentDrawScope.() -> Unit = remember(masked, maskColor) {
        {
            drawContent()
            drawRect(if (masked) maskColor else Color.Transparent)
        }
    }

    drawWithContent(draw)
}

fun Modifier.enabled(
    enabled: Boolean,
    withMask: Boolean = false
): Modifier = this
    .allowTouch(enabled)
    .let {
        if (withMask) {
            it.mask(masked = !enabled)
        } else {
            it.alpha(if (enabled) 1f else 0.4f)
        }
    }

inline fun Modifier.chainIf(
    condition: Boolean,
    crossinline modifier: @Composable Modifier.() -> Modifier
): Modifier = composed {
    // The new modifier is built from an empty Modifier and appended after this chain.
    if (condition) then(modifier(Modifier)) else this
}

fun Modifier.visible(visible: Boolean) = alpha(if (visible) 1f else 0f)

fun Modifier.onTap(onTap: () -> Unit): Modifier = pointerInput(Unit) {
    detectTapGestures(onTap = { onTap() })
}
