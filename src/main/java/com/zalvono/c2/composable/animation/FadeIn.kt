/*
 * Fades its content in once, when the content first enters composition.
 */
package com.zalvono.c2.composable.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun FadeIn(content: @Composable () -> Unit) {
    // Starting false lets AnimatedVisibility run the enter fade, and rememberSaveable keeps the
    // value true across configuration changes so the fade does not repeat.
    var visible by rememberSaveable { mutableStateOf(false) }

    // The Unit key runs this only once per entry into composition.
    LaunchedEffect(Unit) {
        visible = true
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn()
    ) {
        content()
    }
}
