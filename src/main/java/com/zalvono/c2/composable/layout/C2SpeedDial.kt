/*
 * Shows a floating action button that opens a dialog listing selectable items and reports the
 * chosen item's value to the caller. C2SpeedDial keeps the saveable expanded flag, and its
 * AnimatedFab flips it. While the flag is true, SpeedDialHolder opens a dimmed Dialog whose own
 * flag starts false and turns true after the first composition, so the item buttons, labels and
 * inner Fab animate in. Each way of closing resets the outer flag through onDismissRequest, and a
 * chosen value reaches onItemClick only after one animation duration. A predictive back gesture
 * scales, fades and unrotates the content in step with the swipe, then dismisses with no item.
 */
package com.zalvono.c2.composable.layout

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.theme.LightC2Colors
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun <T> C2SpeedDial(items: List<SpeedDialItem<T>>, duration: Duration = 300.milliseconds, onItemClick: (T) -> Unit) {
    // tween takes whole milliseconds as an Int, so 300.milliseconds becomes 300 and any fraction
    // of a millisecond is dropped.
    val durationMillis = duration.inWholeMilliseconds.toInt()
    val coroutineScope = rememberCoroutineScope()

    // rememberSaveable keeps the open or closed state across configuration changes and process
    // recreation.
    val isExpanded = rememberSaveable {
        mutableStateOf(false)
    }

    AnimatedFab(isExpanded.value) {
        isExpanded.value = !isExpanded.value
    }
    AnimatedVisibility(
        visible = isExpanded.value,
        enter = fadeIn(tween(durationMillis)),
        exit = fadeOut(tween(durationMillis))
    ) {
        // Every close path lands here: the outer flag goes false so the holder fades out, and a
        // null item means the dial was dismissed without a choice.
        SpeedDialHolder(
            items,
            durationMillis,
            onDismissRequest = { item ->
                isExpanded.value = false
                coroutineScope.launch {
                    // Waiting one full duration lets the exit animations finish before the caller
                    // reacts, for example by navigating away.
                    delay(duration)
                    item?.let {
                        onItemClick.invoke(it)
                    }
                }
            }
        )
    }
}

@Composable
private fun <T> SpeedDialHolder(
    items: List<SpeedDialItem<T>>,
    durationMillis: Int,
    onDismissRequest: (T?) -> Unit
) {
    // Starting false and switching to true in LaunchedEffect makes the scale, opacity and rotation
    // animations run from their collapsed values on the first frame instead of appearing already
    // open.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(key1 = Unit) {
        isExpanded.value = true
    }

    // Collapses the local animations and notifies C2SpeedDial in the same step; the button and Fab
    // paths use it.
    fun dismiss(item: T?) {
        isExpanded.value = false
        onDismissRequest(item)
    }

    Dialog(
        onDismissRequest = { dismiss(null) },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    ) {
        // The Dialog content view's parent provides the dialog window, which is needed to set the
        // strength of the background dim.
        val dialogWindow = (LocalView.current.parent as DialogWindowProvider).window
        dialogWindow.setDimAmount(0.8f)

        val backProgress = remember {
            mutableFloatStateOf(0f)
        }

        // Each back event's progress (0 to 1) is copied into backProgress while the gesture runs.
        // When the flow completes, the gesture was committed and the dial closes. When it throws,
        // the gesture was cancelled and the content returns to full size.
        PredictiveBackHandler { progress: Flow<BackEventCompat> ->
            try {
                progress.collect { backEvent ->
                    backProgress.value = backEvent.progress
                }
                // back gesture completed
                backProgress.value = 0f
                isExpanded.value = false
                onDismissRequest(null)
            } catch (e: Exception) {
                // code for back cancellation
                backProgress.value = 0f
            }
        }
        // A 50 ms tween smooths the raw gesture values so the content follows the finger without
        // jumping between events.
        val animatedProgress by animateFloatAsState(
            targetValue = backProgress.value, animationSpec = tween(
                50,
                easing = LinearOutSlowInEasing
            ), label = "animated_progress"
        )

        // A tap anywhere on the full-screen box that the rows do not consume closes the dial. The
        // padding places the column's bottom-end corner 16 dp from the right edge and 72 dp above
        // the bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onTap {
                    dismiss(null)
                }
                .padding(end = 16.dp, bottom = 72.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            Column(horizontalAlignment = Alignment.End) {
                for (item in items) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Items without a label get only a button. The label's alpha is the lower
                        // of its fade-in value and the back-gesture remainder, so at progress 0.3
                        // the alpha is at most 0.7.
                        item.label?.let { text ->
                            val opacity by animateFloatAsState(
                                if (isExpanded.value) 1f else 0f,
                                tween(durationMillis),
                                label = "opacity"
                            )

                            // A tap on the label passes the item's value straight to
                            // onDismissRequest rather than through dismiss.
                            Text(
                                text = text,
                                modifier = Modifier
                                    .alpha(opacity.coerceAtMost(1f - animatedProgress))
                                    .onTap { onDismissRequest(item.value) },
                                style = C2Theme.typography.LF4,
                                color = Color.White.copy(alpha = 0.85f)
                            )
                        }
                        Width(8.dp)
                        AnimatedVisibility(
                            visible = isExpanded.value,
                            enter = scaleIn(tween(durationMillis)),
                            exit = scaleOut(tween(durationMillis))
                        ) {
                            // The scale is the inverse of the back progress: a gesture at 0.25
                            // draws the button at 75% of its size.
                            SpeedDialButton(
                                item,
                                1f - animatedProgress,
                                item.resourceId,
                                ::dismiss
                            )
                        }
                    }
                }
                // The inner Fab sits below the items and takes over the visual role of the main
                // FAB while the dialog covers it.
                Height(8.dp)
                val rotation by animateFloatAsState(
                    if (isExpanded.value) 45f else 0f,
                    tween(durationMillis),
                    label = "rotation"
                )
                val progress by animateFloatAsState(
                    if (isExpanded.value) 1f else 0f,
                    tween(durationMillis),
                    label = "progress"
                )

                // Each cap ties the expand animation to the gesture. With rotation 45 and back
                // progress 0.4, the icon turns at most 27 degrees, and the color fraction drops
                // from 1 to 0.6 between AC4 and LC6.
                Fab(
                    rotation = rotation.coerceAtMost(45f * (1f - animatedProgress)),
                    backgroundColor = lerp(
                        C2Theme.colors.AC4,
                        LightC2Colors.LC6,
                        progress.coerceAtMost(1f - animatedProgress)
                    ),
                    elevation = 0.dp
                ) {
                    dismiss(null)
                }
            }
        }
    }
}

/**
 * A fixed 56 dp slot keeps the rows aligned while the inner clickable circle shrinks with scale.
 */
@Composable
internal fun <T> SpeedDialButton(
    item: SpeedDialItem<T>,
    scale: Float = 1f,
    id: String?,
    onClick: (T) -> Unit
) {
    Box(Modifier.size(56.dp), contentAlignment = Alignment.Center) {
        // The image keeps its full size inside a clipped box aligned TopStart, so shrinking crops
        // it toward the top-left corner instead of scaling the picture.
        Box(
            Modifier
                .size(item.size * scale)
                .clip(CircleShape)
                .clickable {
                    onClick(item.value)
                }
                .resourceId(id),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(item.icon, null, Modifier.size(item.size))
        }
    }
}

/**
 * Uses a fixed 300 ms tween for rotation and color, whatever duration was passed to C2SpeedDial.
 */
@Composable
private fun AnimatedFab(expanded: Boolean, elevation: Dp = 6.dp, onClick: () -> Unit) {
    Fab(
        rotation = animateFloatAsState(
            if (expanded) 45f else 0f,
            tween(300),
            label = "rotation"
        ).value,
        backgroundColor = animateColorAsState(
            if (expanded) LightC2Colors.LC6 else C2Theme.colors.AC4,
            tween(300),
            label = "color"
        ).value,
        elevation = elevation,
        onClick = onClick
    )
}

/**
 * Draws the icon rotated by the given angle, so 45 degrees marks the open state in both the main
 * and the dialog buttons.
 */
@Composable
private fun Fab(
    rotation: Float,
    backgroundColor: Color,
    elevation: Dp = 6.dp,
    onClick: () -> Unit
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = Modifier.resourceId(ID + "_main"), backgroundColor = backgroundColor,
        contentColor = C2Theme.colors.LC4, elevation = object : FloatingActionButtonElevation {
            @Composable
            override fun elevation(interactionSource: InteractionSource): State<Dp> {
                return remember {
                    mutableStateOf(elevation)
                }
            }
        }
    ) {
        Icon(
            C2Theme.icons.add,
            "floating action button",
            modifier = Modifier.graphicsLayer { rotationZ = rotation }
        )
    }
}

private const val ID = "c2_speed_dial"
