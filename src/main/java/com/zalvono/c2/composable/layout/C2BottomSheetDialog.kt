package com.zalvono.c2.composable.layout

import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

private const val ID = "c2_bottom_sheet"

/** A bottom sheet dialog composable that provides smooth animations
 *
 * @param modifier Modifier to be applied to the sheet content
 * @param state The state of the bottom sheet dialog
 * @param dismissOnBackPress Whether the dialog can be dismissed by pressing the back button
 * @param dismissOnClickOutside Whether the dialog can be dismissed by clicking outside the dialog
 * @param usePlatformDefaultWidth Whether the width of the dialog should be platform default value
 * @param duration The duration of the slide in and slide out animations
 * @param maxWidth The maximum width of the content
 * @param predictiveBackHeightRatio The share of the screen height the sheet moves down during a back gesture
 * @param predictiveBackEasing The easing applied to the back gesture progress
 * @param onDismiss Called after the sheet has been closed and the dialog removed
 * @param content The content to be displayed in the bottom sheet
 */
@Composable
fun C2BottomSheetDialog(
    modifier: Modifier = Modifier,
    state: BottomSheetDialogState = remember {
        // By default the state starts open, so the sheet shows as soon as it is first composed.
        BottomSheetDialogState(initial = true)
    },
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    usePlatformDefaultWidth: Boolean = true,
    duration: Duration = 300.milliseconds,
    maxWidth: Dp = 512.dp,
    predictiveBackHeightRatio: Float = .1F,
    predictiveBackEasing: Easing = LinearOutSlowInEasing,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // A Duration shorter than one millisecond becomes 0, which makes both the slides and the close
    // delay instant.
    val durationMillis = duration.inWholeMilliseconds.toInt()
    // These flags are kept apart so the dialog can stay in the window while the sheet animates
    // out.
    var isDialogOpen by remember { mutableStateOf(false) }
    var isSheetOpen by remember { mutableStateOf(false) }

    // Closing runs in this order: the sheet slides out, the dialog stays for the full animation
    // time, then it is removed and onDismiss fires. Removing the dialog first would cut off the
    // exit slide.
    LaunchedEffect(state.isOpen) {
        if (state.isOpen) {
            if (isDialogOpen) isSheetOpen = true
            isDialogOpen = true
        } else if (isDialogOpen) {
            isSheetOpen = false
            delay(durationMillis.toLong())
            isDialogOpen = false
            onDismiss()
        }
    }

    if (isDialogOpen) {
        Dialog(
            onDismissRequest = state::close,
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside,
                usePlatformDefaultWidth = usePlatformDefaultWidth
            )
        ) {
            val config = LocalConfiguration.current
            val heightDp: Dp = config.screenHeightDp.dp

            val backOffset = predictiveBackHeightRatio * heightDp

            var progress by remember { mutableFloatStateOf(0F) }
            // The flow completes when the back gesture is committed, which closes the sheet. If
            // the gesture is cancelled, the flow throws CancellationException and the offset
            // springs back to zero.
            PredictiveBackHandler(enabled = dismissOnBackPress) { backEvents ->
                try {
                    backEvents.collect { progress = it.progress }
                    state.close()
                } catch (e: CancellationException) {
                    progress = 0F
                }
            }
            // Smooth the raw back gesture progress with a short linear animation.
            val progressAnimation by animateFloatAsState(
                targetValue = progress,
                animationSpec = tween(50, easing = LinearEasing),
                label = "animated_progress"
            )

            // With a screen height of 800 dp and a ratio of 0.1, the back offset is 80 dp. The
            // easing maps progress 0 to 0 dp and progress 1 to the full 80 dp.
            val easedBackOffset = backOffset * predictiveBackEasing.transform(progressAnimation)

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onTap { if (dismissOnClickOutside) state.close() }
                    .resourceId(id = "${ID}_main"),
                contentAlignment = Alignment.BottomCenter
            ) {
                // This runs only after the dialog's first composition, so the AnimatedVisibility
                // starts hidden and plays the enter slide. Opening the sheet together with the
                // dialog would show it without animating in.
                LaunchedEffect(Unit) {
                    isSheetOpen = true
                }

                // The slide lambdas return the full sheet height, so the sheet enters from just
                // below the bottom edge and leaves the same way.
                AnimatedVisibility(
                    visible = isSheetOpen,
                    enter = slideInVertically(animationSpec = tween(durationMillis, easing = FastOutSlowInEasing)) { it },
                    exit = slideOutVertically(animationSpec = tween(durationMillis, easing = FastOutSlowInEasing)) { it }
                ) {
                    Box(
                        modifier = modifier
                            .offset(y = easedBackOffset)
                            .widthIn(max = maxWidth)
                            .fillMaxWidth()
                    ) {
                        content()
                    }
                }
                val density = LocalDensity.current
                // Black filler placed right below the screen edge
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = heightDp)
                        .widthIn(max = maxWidth)
                        .fillMaxWidth()
                        .height(heightDp)
                        .background(Color.Black),
                )
            }
        }
    }
}
