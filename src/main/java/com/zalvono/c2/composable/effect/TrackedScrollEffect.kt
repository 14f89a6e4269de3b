/*
 * Keeps the scroll distance to the end of the content constant when the scroll range changes, for
 * example when content grows above the viewport. The previous maxValue is kept with
 * rememberSaveable and compared each time maxValue changes. On the first run the value is only
 * recorded.
 */
package com.zalvono.c2.composable.effect

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun TrackedScrollEffect(scrollState: ScrollState) {
    // Null means no baseline has been recorded yet.
    val oldMaxValue: MutableState<Int?> = rememberSaveable {
        mutableStateOf(null)
    }
    val maxValue = scrollState.maxValue
    val handler = remember(scrollState, oldMaxValue) {
        suspend track@{
            // The first run only records the baseline, so the initial layout is never scrolled.
            if (oldMaxValue.value == null) {
                oldMaxValue.value = scrollState.maxValue
                return@track
            }

            val maxValue = scrollState.maxValue
            val oldMax = oldMaxValue.value
            // An unchanged range needs no correction.
            if (oldMax != null && maxValue == oldMax) {
                return@track
            }

            // shift the position by the change of the scroll range, keeping the distance to the end
            runCatching {
                val value = scrollState.value
                scrollState.animateScrollTo(scrollState.maxValue - oldMaxValue.value!! + value)
            }

            // update oldMaxValue in effect
            oldMaxValue.value = scrollState.maxValue
        }
    }
    // maxValue is read during composition, so the effect restarts on every range change.
    LaunchedEffect(maxValue) {
        handler()
    }
}
