/*
 * Builds the first-time setup screen in Compose. FirstTimeRoute gets its view model from Koin,
 * collects the UI state and passes that state plus the view model's methods into a stateless
 * screen of two setting cards under a scaffold whose Done action calls done. Turning biometrics on
 * goes through the biometric prompt, and true is reported only from its success callback. Autofill
 * on/off comes from the autofill handler in the composition, not from the view model, and the TOTP
 * auto-copy switch depends on it.
 */
package com.zalvono.c2.password.feature.firsttime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zalvono.c2.composable.effect.BiometricEffect
import com.zalvono.c2.composable.effect.rememberBiometricState
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.layout.C2Image
import com.zalvono.c2.composable.layout.C2Switch
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.tryOpenBiometricSettings
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.autofill.LocalAutofillHandler
import com.zalvono.c2.password.core.ui.dialog.EnableSettingsDialog
import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun FirstTimeRoute() {
    // koinViewModel ties the instance to the nearest ViewModelStoreOwner, so recomposition reuses
    // the same view model and its state.
    val viewModel: FirstTimeViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Method references keep FirstTimeScreen dependent only on its parameters, with no view model
    // inside.
    FirstTimeScreen(
        uiState = uiState,
        onToggleBiometrics = viewModel::toggleBiometrics,
        onToggleAutoCopyTotp = viewModel::toggleAutoCopyTotp,
        onDone = viewModel::done,
    )
}

@Composable
private fun FirstTimeScreen(
    uiState: FirstTimeUiState,
    onToggleBiometrics: (Boolean) -> Unit,
    onToggleAutoCopyTotp: (Boolean) -> Unit,
    onDone: () -> Unit,
) {
    // Done sits in the scaffold's action slot, outside the scrolling column, so it stays reachable
    // however far the cards scroll.
    C2ActionScaffold(
        modifier = Modifier.resourceId("first_time_screen"),
        title = getS(R.string.title__android_first_time),
        action = C2Action(
            text = getS(R.string.action__android_first_time_done),
            onAction = onDone,
        ),
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {
            Height(14.dp)
            Text(
                text = getS(R.string.description__android_first_time),
                color = C2Theme.colors.LC2,
                style = C2Theme.typography.LF8,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
            Height(16.dp)
            BiometricsCard(
                isEnabled = uiState.biometricsEnabled,
                onToggle = onToggleBiometrics,
            )
            Height(16.dp)
            AutofillCard(
                isAutoCopyTotpEnabled = uiState.autoCopyTotp,
                onToggleAutoCopyTotp = onToggleAutoCopyTotp,
            )
        }
    }
}

@Composable
private fun BiometricsCard(
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val biometricState = rememberBiometricState()
    // Plain remember keeps this flag only while the card stays in composition, so a recreated
    // activity starts with the dialog closed.
    var isEnableBiometricDialogOpen by remember { mutableStateOf(false) }

    // onSuccess is the only place that reports true to onToggle. remember(onToggle) keeps one
    // lambda instance until onToggle changes, so recomposition does not hand the effect a new
    // callback each time.
    BiometricEffect(
        state = biometricState,
        title = getS(R.string.title__unlock_with_biometric),
        negativeButtonText = getS(R.string.action__cancel),
        onSuccess = remember(onToggle) {
            { onToggle(true) }
        },
    )

    ActionCard {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                C2Image(
                    image = getP(R.drawable.st_icn_biometrics),
                    size = 28.dp,
                )
                // checked mirrors isEnabled from the view model and is not set locally, so
                // flipping the switch on leaves it off until onSuccess leads to a new uiState. If
                // the prompt is dismissed, nothing is reported and the switch stays off.
                C2Switch(
                    checked = isEnabled,
                    onCheckedChange = { newValue ->
                        if (newValue) {
                            // A device that cannot authenticate gets the settings dialog instead
                            // of a prompt. Turning the switch off needs no prompt and reports
                            // false at once.
                            if (biometricState.canAuthenticate()) {
                                biometricState.authenticate()
                            } else {
                                isEnableBiometricDialogOpen = true
                            }
                        } else {
                            onToggle(false)
                        }
                    },
                    resourceId = "biometrics",
                )
            }
            Height(12.dp)
            Text(
                text = getS(R.string.title__android_biometric_unlock_setting),
                color = C2Theme.colors.LC1,
                style = C2Theme.typography.LF7,
            )
            Height(4.dp)
            Text(
                text = getS(R.string.description__android_biometric_unlock_setting),
                color = C2Theme.colors.LC2,
                style = C2Theme.typography.LF8,
            )
        }
    }

    if (isEnableBiometricDialogOpen) {
        EnableSettingsDialog(
            description = getS(R.string.description__android_biometric_not_enrolled),
            onDismissRequest = { result ->
                isEnableBiometricDialogOpen = false
                // A null result only closes the dialog
                if (result != null) {
                    context.tryOpenBiometricSettings()
                }
            },
        )
    }
}

@Composable
private fun AutofillCard(
    isAutoCopyTotpEnabled: Boolean,
    onToggleAutoCopyTotp: (Boolean) -> Unit,
) {
    val autofillHandler = LocalAutofillHandler.current
    // This value drives both switches below, so a change in the handler's flow redraws both rows
    // together.
    val isAutofillEnabled by autofillHandler.isAutofillEnabled.collectAsStateWithLifecycle()
    var isEnableAutofillDialogOpen by remember { mutableStateOf(false) }

    ActionCard {
        Column {
            C2Image(
                image = getP(R.drawable.st_icn_autofill),
                size = 28.dp,
            )
            Height(12.dp)
            ActionRow(
                title = getS(R.string.title__android_autofill_setting),
                description = getS(R.string.description__android_autofill_setting),
                checked = isAutofillEnabled,
                onCheckedChange = { autofillHandler.toggleAutofill() },
                tag = "autofill",
            )
            Height(12.dp)
            C2Divider()
            Height(12.dp)
            ActionRow(
                title = getS(R.string.title__copy_totp_on_autofill),
                description = getS(R.string.description__copy_totp_on_autofill),
                checked = isAutofillEnabled && isAutoCopyTotpEnabled,
                onCheckedChange = {
                    if (it && !isAutofillEnabled) {
                        isEnableAutofillDialogOpen = true
                    } else {
                        onToggleAutoCopyTotp(it)
                    }
                },
                tag = "auto_copy_totp",
            )
        }
    }

    if (isEnableAutofillDialogOpen) {
        EnableSettingsDialog(
            description = getS(R.string.description__enable_autofill_for_subsettings),
            onDismissRequest = { result ->
                isEnableAutofillDialogOpen = false
                // A null result only closes the dialog
                if (result != null) {
                    // Only autofill is enabled here. The auto-copy preference is not set, so the
                    // user flips that switch again afterwards.
                    autofillHandler.enableAutofill()
                }
            },
        )
    }
}

@Composable
private fun ActionRow(
    title: String,
    description: String,
    checked: Boolean,
    tag: String,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch leaves over, so long descriptions
        // wrap instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = C2Theme.colors.LC1,
                style = C2Theme.typography.LF7,
            )
            Height(4.dp)
            Text(
                text = description,
                color = C2Theme.colors.LC2,
                style = C2Theme.typography.LF8,
            )
        }
        // tag becomes the switch's resourceId, matching the "autofill" and "auto_copy_totp" values
        // passed in.
        C2Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            resourceId = tag,
        )
    }
}

@Composable
private fun ActionCard(
    content: @Composable () -> Unit,
) {
    // Modifier order matters here. clip comes first so the background is painted inside the
    // rounded corners, and padding comes after background so the 16 dp inset is filled with the
    // card colour.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(C2Theme.colors.LC14)
            .padding(16.dp),
    ) {
        content()
    }
}
