/*
 * Reveals a password left to right: a counter saved per password grows by one after each delay,
 * the shown prefix comes from the real password, and the rest is filled from a freshly generated
 * random password of the same length. Each change of the shown string gives a haptic tick.
 */
package com.zalvono.c2.password.feature.passwordgenerator.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.PasswordGenerator
import com.zalvono.c2.password.core.model.GeneratorOptions
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * Compose function for the animation of password generation.
 */
@Composable
fun AnimatedPassword(modifier: Modifier = Modifier, password: String, delay: Long = 5L) {

    val haptic = LocalHapticFeedback.current
    val coroutineScope = rememberCoroutineScope()

    // Keyed on password, so a new password restarts the reveal at 0; saveable, so progress
    // survives configuration changes.
    var animatedIndex by rememberSaveable(password) { mutableIntStateOf(0) }

    // Reveal one more character of the password each time password or animatedIndex changes
    LaunchedEffect(password, animatedIndex) {
        // Simulate delay only if the animation is ongoing
        if (animatedIndex < password.length) {
            // Each run schedules one delayed increment, and that increment changes a key of this
            // effect, so the effect runs again until animatedIndex reaches password.length.
            coroutineScope.launch {
                kotlinx.coroutines.delay(delay)
                animatedIndex++
            }
        }
    }

    // For example, length 4 and index 1 gives one real character and three random ones. The filler
    // is regenerated on every recomposition, so it changes at each step. min and max keep the
    // substring bounds valid.
    val displayedPassword = password.substring(0, min(animatedIndex, password.length)) +
        PasswordGenerator(GeneratorOptions.Default.copy(length = password.length)).generate()
            .substring(0, max(0, password.length - animatedIndex))

    // Runs once for each distinct displayed string, so there is one tick per step.
    LaunchedEffect(displayedPassword) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }

    Text(
        modifier = modifier.resourceId("animated_password"),
        text = buildAnnotatedString {
            // Letters keep the LC1 colour, while digits and symbols get an LC101-coloured
            // monospace span.
            displayedPassword.forEach { char ->
                if (char.isLetter()) {
                    append(char)
                } else {
                    withStyle(
                        style = C2Theme.typography.monospace
                            .copy(color = C2Theme.colors.LC101, fontSize = 20.sp).toSpanStyle(),
                        block = {
                            append(char)
                        },
                    )
                }
            }
        },
        textAlign = TextAlign.Center,
        color = C2Theme.colors.LC1,
        style = C2Theme.typography.monospace.copy(fontSize = 20.sp),
    )
}
