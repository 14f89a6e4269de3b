/*
 * Records where the user last touched inside a box and shows a C2Menu driven by a C2MenuState. The
 * menu either uses the given offset with bottom-end alignment or the last touch point with
 * top-start alignment.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun C2MenuAnchor(
    modifier: Modifier = Modifier,
    state: C2MenuState,
    options: List<C2MenuOption>,
    offset: DpOffset? = null, // null: the menu opens at the last touch point
    content: @Composable () -> Unit
) {
    val touchPoint = remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current
    // Converts the pixel touch position to dp, so at density 2 a touch at (100, 40) px becomes
    // (50, 20) dp.
    val touchDpOffset = touchPoint.value.let { with(density) { DpOffset(it.x.toDp(), it.y.toDp()) }}
    // The touch point is measured from the box's top-left corner, so TopStart keeps that offset
    // meaningful.
    val alignment = if (offset != null) Alignment.BottomEnd else Alignment.TopStart

    Box(
        modifier = modifier.pointerInteropFilter {
            touchPoint.value = Offset(it.x, it.y)
            // Returning false leaves the event unconsumed, so the content still gets its touches
            // while the position is recorded.
            false
        },
        contentAlignment = alignment
    ) {
        content()
        // This inner box is placed by the contentAlignment above, which sets the corner the menu's
        // offset starts from.
        Box(modifier = Modifier) {
            C2Menu(expanded = state.isExpanded, offset = offset ?: touchDpOffset, onDismissRequest = state::hide, options = options)
        }
    }
}

/**
 * Keeps one C2MenuState per call site across recompositions.
 */
@Composable
fun rememberMenuState() = remember { C2MenuState() }
