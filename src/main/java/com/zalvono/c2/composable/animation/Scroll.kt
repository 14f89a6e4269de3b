/*
 * Suspends while the scroll animates to maxValue, the end of the content.
 */
package com.zalvono.c2.composable.animation

import androidx.compose.foundation.ScrollState

suspend fun ScrollState.scrollToBottom() {
    animateScrollTo(maxValue)
}
