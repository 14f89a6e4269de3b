/*
 * Shows the unlock screen: UnlockRoute collects three flows from a Koin-provided UnlockViewModel
 * and passes their values, with the view model's methods as callbacks, to UnlockScreen, which
 * holds only local UI state. UnlockScreen shows a loading screen until the state is Success, then
 * the logo, the display name with a logout link, a key field and an error or progress area. The
 * typed key stays in local saveable state and reaches onUnlock only from the action button or the
 * field's done action, and each edit also calls onResetUnlockState. A single BiometricState is
 * shared by the prompt effect, the resume check and the field's biometric button, with the
 * prompt's success and error sent back to the view model.
 */
package com.zalvono.c2.password.feature.unlock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.effect.BiometricEffect
import com.zalvono.c2.composable.effect.BiometricState
import com.zalvono.c2.composable.effect.rememberBiometricState
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.layout.C2PasswordLogo
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.dialog.LogoutDialog
import com.zalvono.c2.password.core.ui.dialog.MigratingDialog
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.core.ui.screen.LoadingScreen
import com.zalvono.c2.password.core.ui.util.ActionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun UnlockRoute(onForgot: () -> Unit) {
    val viewModel: UnlockViewModel = koinViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val isMigrating by viewModel.isMigrating.collectAsStateWithLifecycle()
    val unlockState by viewModel.unlockState.collectAsStateWithLifecycle()
    UnlockScreen(
        uiState = uiState,
        isMigrating = isMigrating,
        unlockState = unlockState,
        onUnlock = viewModel::unlock,
        onUnlockWithBiometrics = viewModel::unlockWithBiometrics,
        onBiometricsError = viewModel::biometricsError,
        onLogout = viewModel::logout,
        onForgot = onForgot,
        onResetUnlockState = viewModel::resetUnlockState,
    )
}

@Composable
private fun UnlockScreen(
    uiState: UnlockUiState,
    isMigrating: Boolean,
    unlockState: ActionState<Unit>,
    onUnlock: (String) -> Unit,
    onUnlockWithBiometrics: () -> Unit,
    onBiometricsError: () -> Unit,
    onLogout: () -> Unit,
    onForgot: () -> Unit,
    onResetUnlockState: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // This one state object is read by BiometricEffect, by the resume check and by the key field's
    // button, so all three see the same isPromptOpen flag.
    val biometricState = rememberBiometricState()
    val scope = rememberCoroutineScope()

    // Plain remember, not rememberSaveable, so an open logout confirmation closes if the activity
    // is recreated, while the typed key below survives it.
    var isConfirmLogoutDialogOpen by remember { mutableStateOf(false) }
    var encryptionKey by rememberSaveable { mutableStateOf("") }

    val title = getS(R.string.title__unlock_with_biometric)
    val cancel = getS(R.string.action__cancel)
    // Called before the when, so the effect stays in composition during both Loading and Success,
    // and a prompt begun in Success keeps its callbacks.
    BiometricEffect(
        state = biometricState,
        title = title,
        negativeButtonText = cancel,
        onSuccess = onUnlockWithBiometrics,
        onError = onBiometricsError,
    )

    when (uiState) {
        is UnlockUiState.Loading -> LoadingScreen()

        is UnlockUiState.Success -> {
            // Runs on every resume but only while in Success, so the prompt can start only once
            // `canUnlockWithBiometrics` is known. The 100 ms wait comes before the check, so the
            // check sees the prompt state as of that moment. `isPromptOpen` keeps a second
            // prompt from starting while one is already showing.
            LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
                // The coroutine uses the composition's scope, so leaving the screen within the 100
                // ms cancels it before any prompt starts.
                scope.launch {
                    delay(100)
                    if (!biometricState.isPromptOpen && uiState.canUnlockWithBiometrics) {
                        biometricState.authenticate()
                    }
                }
            }

            Box(
                modifier = Modifier
                    .background(C2Theme.colors.AC102)
            ) {
                // The empty title keeps the scaffold's header free of text. The unlock action
                // drops focus from the key field before passing the current key to onUnlock.
                C2ActionScaffold(
                    modifier = Modifier.resourceId("unlock_screen"),
                    title = "",
                    action = C2Action(
                        text = getS(R.string.action__unlock),
                        onAction = {
                            focusManager.clearFocus()
                            onUnlock(encryptionKey)
                        },
                        resourceId = "unlock_button",
                    ),
                    secondaryAction = C2Action(
                        text = getS(R.string.description__forgot_key),
                        onAction = onForgot,
                    ),
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Logo and DisplayNameAndLogout emit their children straight into this
                        // Column, so they stack and are centred by its horizontal alignment.
                        Logo()
                        DisplayNameAndLogout(
                            displayName = uiState.displayName,
                            onLogout = { isConfirmLogoutDialogOpen = true },
                        )
                        // The weights 3 and 6 split the Column's leftover height in a 1:2 ratio.
                        // For example, 300 dp of free space gives 100 dp above the key field and
                        // 200 dp to the error and loading area below it.
                        Spacer(modifier = Modifier.weight(3f))
                        // Each edit stores the new text and then calls onResetUnlockState. The
                        // done action passes the key to onUnlock without clearing focus, unlike
                        // the scaffold's unlock action.
                        KeyField(
                            value = encryptionKey,
                            onValueChange = {
                                encryptionKey = it
                                onResetUnlockState()
                            },
                            canUnlockWithBiometrics = uiState.canUnlockWithBiometrics,
                            onBiometricButtonClick = biometricState::authenticate,
                            onDone = { onUnlock(encryptionKey) },
                        )
                        // Only the Loading and Error cases of unlockState show anything here. Any
                        // other value leaves this area empty apart from its bottom gap.
                        ErrorAndLoading(
                            isLoading = unlockState is ActionState.Loading,
                            isError = unlockState is ActionState.Error,
                            modifier = Modifier.weight(6f),
                        )
                    }
                    if (isConfirmLogoutDialogOpen) {
                        // The dialog closes on any dismissal, whatever the result.
                        LogoutDialog(
                            onDismissRequest = { result ->
                                isConfirmLogoutDialogOpen = false
                                // Only log out when the dialog returns a result.
                                if (result != null) {
                                    onLogout()
                                }
                            },
                        )
                    }
                }
            }
            // This is drawn after the Box, so the migrating dialog sits over the Success content.
            // It never appears while the state is Loading.
            if (isMigrating) {
                MigratingDialog()
            }
        }
    }
}

@Composable
private fun Logo() {
    // The logo and the product name have no wrapper of their own and rely on the caller's Column
    // for vertical stacking.
    C2PasswordLogo(60.dp)
    Text(
        text = getS(R.string.proper_noun__product_name),
        color = C2Theme.colors.LC1,
        style = C2Theme.typography.LF3,
    )
}

@Composable
private fun DisplayNameAndLogout(
    displayName: String,
    onLogout: () -> Unit,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight with fill = false lets a short name take only its own width, so the row stays
        // centred. A long name shrinks to the space that is left and ends in an ellipsis, so the
        // logout text always keeps its full width.
        Text(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(end = C2Theme.paddings.M3),
            text = displayName,
            color = C2Theme.colors.LC1,
            style = C2Theme.typography.LF6,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // clip comes before clickable, so the press ripple is bounded by the rounded corners.
        Text(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onLogout)
                .resourceId("logout_button"),
            text = getS(R.string.action__logout_sso),
            color = C2Theme.colors.AC101,
            style = C2Theme.typography.LF5,
        )
    }
}

@Composable
private fun ErrorAndLoading(isLoading: Boolean, isError: Boolean, modifier: Modifier = Modifier) {
    // The weighted Spacer below needs a bounded height, which the caller provides through
    // weight(6f) in its Column.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        if (isError) {
            Text(
                modifier = Modifier
                    .padding(C2Theme.paddings.M3)
                    .resourceId("error_message"),
                text = getS(R.string.description__invalid_c2_encryption_key),
                color = C2Theme.colors.LC104,
                style = C2Theme.typography.LF8,
            )
        }
        // The Spacer takes all the height not used by the error text, so the progress indicator
        // sits at the bottom of the area, just above the fixed 12 dp gap.
        Spacer(modifier = Modifier.weight(1f))
        if (isLoading) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.resourceId("unlock_loading_indicator"),
                )
            }
        }
        Height(12.dp)
    }
}
