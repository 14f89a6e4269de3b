/*
 * Builds the login screen and wires it to a Koin-provided LoginViewModel, whose loginState drives
 * the spinner, the login button's enabled state and an error dialog. LoginRoute collects that
 * state and forwards user actions as view-model calls. LoginScreen holds the chosen Domain locally
 * and passes it to every login or register call. In dev builds only, tapping the logo picks
 * another domain and long-pressing the button runs devLogin. A hidden DebugTrigger overlay,
 * stacked above the screen, opens the log settings after a set sequence of corner taps.
 */
package com.zalvono.c2.password.feature.login

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.composable.layout.C2PasswordLogo
import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.layout.C2RichTextDefaultTypes
import com.zalvono.c2.composable.layout.C2SingleSelectDialog
import com.zalvono.c2.composable.layout.C2SingleSelectItemData
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.enabled
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.sylibx.applog.ui.SyLogUi
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LoginRoute() {
    val context = LocalContext.current
    val viewModel = koinViewModel<LoginViewModel>()
    val buildInfo = koinInject<BuildInfo>()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes emitted while the screen is in the background are picked up when it returns.
    val loginState by viewModel.loginState.collectAsStateWithLifecycle()

    Box(contentAlignment = Alignment.TopStart) {
        LoginScreen(
            loginState = loginState,
            isDevBuild = buildInfo.isDevBuild,
            onDevLogin = { viewModel.devLogin() },
            onLogin = { viewModel.login(it) },
            onRegister = { viewModel.register(it) },
            onResetLoginState = { viewModel.resetLoginState() },
        )
        // DebugTrigger comes after LoginScreen in the Box, so its corner targets are drawn above
        // the login content and get taps there first.
        DebugTrigger(
            onNavigateToLogs = {
                val intent = SyLogUi.getLaunchSettingIntent(context)
                context.startActivity(intent)
            },
        )
    }
}

@Composable
private fun LoginScreen(
    loginState: ActionState<Unit>,
    isDevBuild: Boolean,
    onDevLogin: () -> Unit,
    onLogin: (Domain) -> Unit,
    onRegister: (Domain) -> Unit,
    onResetLoginState: () -> Unit,
) {
    // Both flags live only in this composition: leaving the screen resets the domain to the build
    // default and closes the dialog.
    var showDomainDialog by remember { mutableStateOf(false) }
    // isDevBuild is read once, when the state is first created, so dev builds start on
    // GLOBAL_STAGING and others on GLOBAL_PRODUCTION.
    var selectedDomain by remember {
        mutableStateOf(
            if (isDevBuild) Domain.GLOBAL_STAGING
            else Domain.GLOBAL_PRODUCTION
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .resourceId("login_screen"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            val interactionSource = remember { MutableInteractionSource() }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // indication = null removes the press ripple, so the logo gives no visible hint
                // that it reacts. In non-dev builds the click does nothing.
                C2PasswordLogo(
                    80.dp,
                    modifier = Modifier.combinedClickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            if (isDevBuild) showDomainDialog = true
                        }
                    )
                )
                Text(
                    text = getS(R.string.proper_noun__product_name),
                    color = C2Theme.colors.LC1,
                    style = TextStyle(
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                Height(C2Theme.paddings.M4)
                Text(
                    text = getS(R.string.description__product_introduction_short),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8,
                )
            }
            // The spinner sits at the bottom of the weighted Box, so it appears just above the
            // login button without moving the logo and text.
            if (loginState is ActionState.Loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(8.dp),
                )
            }
        }

        // The button is clickable only while idle or after an error, so a second login cannot
        // start while one is loading. Long-press does nothing outside dev builds.
        LoginButton(
            enabled = loginState.isIdle || loginState.isError,
            onClick = { onLogin(selectedDomain) },
            onLongClick = { if (isDevBuild) onDevLogin() },
        )
        Height(C2Theme.paddings.M7)
        // Both the login button and the sign-up link read selectedDomain when tapped, so a domain
        // picked in the dialog applies to whichever is used next.
        C2RichText(
            text = getS(R.string.description__signup_promote),
            resourceId = "signup",
            color = C2Theme.colors.LC2,
            types = C2RichTextDefaultTypes(
                link = C2Theme.typography.LF8.copy(color = C2Theme.colors.AC105)
            ),
            onClick = { onRegister(selectedDomain) }
        )
        Height(C2Theme.paddings.M10)
    }

    // A null from the dialog, meaning it closed with no choice, keeps the current domain. Either
    // way the dialog closes.
    if (showDomainDialog) {
        DomainSelectDialog(
            currentDomain = selectedDomain,
            onDismiss = { domain ->
                showDomainDialog = false
                domain?.let { selectedDomain = it }
            },
        )
    }

    // The dialog stays up for as long as loginState is Error. Dismissing it only calls
    // onResetLoginState, so it closes only once the view model moves the state off Error.
    if (loginState is ActionState.Error) {
        ErrorDialog(
            exception = loginState.exception,
            onDismissRequest = { onResetLoginState() },
        )
    }
}

/**
 * The enabled flag is applied twice: the enabled modifier for its effect on the button's look, and
 * combinedClickable to block both click and long-click.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun LoginButton(
    enabled: Boolean = true,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .height(44.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(C2Theme.colors.AC4)
            .enabled(enabled)
            .combinedClickable(
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick,
            )
            .resourceId("login_button"),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 32.dp),
            text = getS(R.string.action__login),
            color = C2Theme.colors.LC4,
            style = C2Theme.typography.LF5,
        )
    }
}

/**
 * Lists every entry of Domain.GLOBAL, labelled by its enum-style name, with currentDomain
 * preselected. The dialog's dismiss result goes straight to onDismiss, unchanged.
 */
@Composable
private fun DomainSelectDialog(
    currentDomain: Domain,
    onDismiss: (Domain?) -> Unit,
) {
    val domainItems = Domain.GLOBAL.map { C2SingleSelectItemData(it.name, it) }
    C2SingleSelectDialog(
        title = "Select Domain",
        items = domainItems,
        initialSelectedItemValue = currentDomain,
        onDismissRequest = onDismiss,
    )
}

// Hidden corner taps: top-left resets, bottom-left adds "l", bottom-right adds "r";
// the matching sequence opens the log settings.
@Composable
private fun DebugTrigger(onNavigateToLogs: () -> Unit) {
    // Taps are appended to the string, and a wrong tap is not dropped. Once it mismatches, the
    // string can only match again after a top-left reset. For example, "llrl" must be cleared
    // before the full sequence will work.
    var sequence by remember { mutableStateOf("") }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each corner target is 48dp square and placed inside the safe drawing area, so system
        // bars and cutouts do not cover it.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .size(48.dp)
                .onTap { sequence = "" }
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .size(48.dp)
                .onTap { sequence += "l" }
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(48.dp)
                .onTap { sequence += "r" }
        )
    }
    // Keyed on sequence, the effect runs again after every tap. It fires once when the string
    // becomes the exact match. A further tap adds a letter, breaks the match and needs a reset.
    LaunchedEffect(key1 = sequence) {
        if (sequence == "llrrlrrll") {
            onNavigateToLogs()
        }
    }
}
