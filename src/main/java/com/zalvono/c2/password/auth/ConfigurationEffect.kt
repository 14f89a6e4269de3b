/*
 * Pushes preference values into the running app. ConfigurationEffect reads the preferences and
 * starts two keyed effects: one sets the activity window's secure flag, and one sets AppCompat's
 * global night mode. When preferences is null, nothing is composed and the function returns null.
 */
package com.zalvono.c2.password.auth

import android.app.Activity
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import com.zalvono.c2.composable.util.getActivity
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.model.ThemeMode

import org.koin.compose.koinInject

/**
 * Observes and applies app-wide configuration changes (screenshots, theme mode).
 *
 * Handles:
 * - Screenshot mode based on build type and user preference
 * - Theme mode synchronization with system settings
 */
@Composable
fun ConfigurationEffect(preferences: Preferences?): Unit? = preferences?.run {
    // Read during composition, because composition locals cannot be read inside the LaunchedEffect
    // coroutine.
    val context = LocalContext.current
    val buildInfo: BuildInfo = koinInject()

    // Keyed only on allowScreenshots, so a change in buildInfo alone does not rerun this effect.
    LaunchedEffect(allowScreenshots) {
        // Without an activity there is no window to flag, so the effect does nothing.
        val activity = context.getActivity() ?: return@LaunchedEffect
        // Dev builds always allow screenshots. For example, a release build with allowScreenshots
        // false adds FLAG_SECURE.
        if (buildInfo.isDevBuild) setScreenshot(activity, true)
        else setScreenshot(activity, allowScreenshots)
    }

    LaunchedEffect(themeMode) { setThemeMode(themeMode) }
}

/**
 * FLAG_SECURE blocks screenshots and screen recording, so enabling them means clearing the flag.
 */
private fun setScreenshot(activity: Activity, enabled: Boolean) {
    if (enabled) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

private fun setThemeMode(themeMode: ThemeMode) {
    // The when is exhaustive, so adding a ThemeMode value requires a new branch here.
    val appCompatThemeMode =
        when (themeMode) {
            ThemeMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            ThemeMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
        }
    // This is a process-wide setting, and AppCompat may recreate running activities to apply it.
    AppCompatDelegate.setDefaultNightMode(appCompatThemeMode)
}
