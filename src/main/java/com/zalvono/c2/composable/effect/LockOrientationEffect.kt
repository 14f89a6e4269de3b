/*
 * Forces portrait on narrow devices while the composable is shown, and restores the activity's
 * previous requested orientation on dispose.
 */
package com.zalvono.c2.composable.effect

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * Lock screen orientation to portrait when device's smallest width is lower than 600dp
 * and release when leaving composable.
 */
@Composable
fun LockOrientationEffect() {
	val context = LocalContext.current
	val config = LocalConfiguration.current

	// Keyed on a constant, so it runs once on entry, and a later configuration change does not
	// re-check the width.
	DisposableEffect(true) {
		val activity = findActivity(context)
		// For example, a width of 411dp locks to portrait, while 600dp or more leaves the
		// orientation alone.
		val isPortrait = config.smallestScreenWidthDp.dp < 600.dp

		if (activity != null && isPortrait) {
			val originalOrientation = activity.requestedOrientation
			activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

			onDispose {
				activity.requestedOrientation = originalOrientation
			}
		} else {
			onDispose { }
		}
	}
}

/**
 * Unwraps ContextWrapper layers recursively until an Activity appears; a context that is neither
 * yields null.
 */
private fun findActivity(context: Context): Activity? {
	return when (context) {
		is Activity -> context
		is ContextWrapper -> findActivity(context.baseContext)
		else -> null
	}
}
