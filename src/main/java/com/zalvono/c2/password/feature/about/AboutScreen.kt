package com.zalvono.c2.password.feature.about

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.ui.R as CoreUi
import com.zalvono.c2.password.core.ui.list.SettingsListItem
import com.zalvono.sylibx.applog.ui.SyLogUi
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * These link targets are opened through LocalUriHandler, which hands them to the platform instead
 * of showing them inside this screen.
 */
private const val KB_SUPPORT =
    "https://kb.vendor.example/C2/tutorial/C2_Password_App_Quick_Start_Guide_Android"
private const val PRIVACY_STATEMENT = "https://www.vendor.example/company/legal/privacy"
private const val TERMS_OF_SERVICE = "https://cloud.vendor.example/legal/terms_conditions"
/**
 * The tap count must exceed this value, not just reach it, so the sixth tap is the one that
 * toggles debug mode.
 */
private const val DEBUG_CLICKS_THRESHOLD = 5

@Composable
fun AboutRoute(
    onBack: () -> Unit,
    onNavigateToDebug: () -> Unit
) {
    val viewModel = koinViewModel<AboutViewModel>()
    val info = koinInject<BuildInfo>()
    val context = LocalContext.current
    // Collection follows the lifecycle, so flag updates are not collected while the screen is
    // below the started state.
    val debugEnabled by viewModel.debugEnabled.collectAsStateWithLifecycle()

    AboutScreen(
        buildInfo = info,
        debugEnabled = debugEnabled,
        onToggleDebug = viewModel::toggleDebug,
        onBack = onBack,
        onNavigateToLogs = { context.startActivity(SyLogUi.getLaunchSettingIntent(context)) },
        onNavigateToDebug = onNavigateToDebug
    )
}

@Composable
fun AboutScreen(
    buildInfo: BuildInfo,
    debugEnabled: Boolean,
    onToggleDebug: () -> Unit,
    onBack: () -> Unit,
    onNavigateToLogs: () -> Unit,
    onNavigateToDebug: () -> Unit
) {
    val uri = LocalUriHandler.current
    val hapticFeedback = LocalHapticFeedback.current
    // Kept with rememberSaveable, so a partly finished tap sequence survives configuration changes
    // such as rotation.
    var clickCount by rememberSaveable { mutableIntStateOf(0) }

    // Toggle debug mode once the version item has been tapped often enough
    LaunchedEffect(clickCount) {
        // Example: taps one to five raise the count to 5 and do nothing. The sixth makes it 6,
        // which passes the check, so the count goes back to 0 before the toggle. That reset
        // relaunches the effect with 0, which does nothing, so six more taps are needed to toggle
        // back.
        if (clickCount > DEBUG_CLICKS_THRESHOLD) {
            clickCount = 0
            onToggleDebug()
        }
    }

    C2Scaffold(
        modifier = Modifier.resourceId("about_screen"),
        title = getS(CoreUi.string.title__about),
        onBack = onBack,
    ) {
        // Scrolling keeps every entry reachable when the debug items make the column taller than
        // the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // App name & copyright
            SettingsListItem(
                text = getS(CoreUi.string.proper_noun__product_name),
                secondaryText = "© ${buildInfo.buildYear} Vendor Inc.",
                resourceId = "name"
            )

            SettingsListItem(
                text = getS(CoreUi.string.title__document_help),
                resourceId = "help",
                onClick = {
                    uri.openUri(KB_SUPPORT)
                }
            )

            SettingsListItem(
                text = getS(CoreUi.string.action__terms_of_service),
                resourceId = "tos",
                onClick = {
                    uri.openUri(TERMS_OF_SERVICE)
                }
            )

            SettingsListItem(
                text = getS(CoreUi.string.title__privacy_statement),
                resourceId = "privacy_statement",
                onClick = {
                    uri.openUri(PRIVACY_STATEMENT)
                }
            )

            SettingsListItem(
                text = getS(CoreUi.string.title__version),
                secondaryText = buildInfo.version,
                resourceId = "version",
                onClick = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    clickCount++
                }
            )

            // Both debug entries follow the view model's flag, so they animate in or out together
            // whenever the toggle changes it.
            AnimatedVisibility(visible = debugEnabled) {
                SettingsListItem(
                    text = "View Logs",
                    resourceId = "view_logs",
                    onClick = onNavigateToLogs
                )
            }

            AnimatedVisibility(visible = debugEnabled) {
                SettingsListItem(
                    text = "Debug",
                    resourceId = "debug",
                    onClick = onNavigateToDebug
                )
            }
        }
    }
}
