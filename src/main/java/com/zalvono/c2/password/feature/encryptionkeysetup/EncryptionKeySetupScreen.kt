/*
 * Chooses which setup screen to show from the view model's current state. EncryptionKeySetupRoute
 * gets EncryptionKeySetupViewModel from Koin and passes its uiState to the private screen. The
 * private screen maps Setup, C2UserSetup and C2UserReset to their own screens.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.C2UserResetScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.C2UserSetupScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.SetupScreen
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun EncryptionKeySetupRoute() {
    val viewModel: EncryptionKeySetupViewModel = koinViewModel()
    val uiState = viewModel.uiState

    EncryptionKeySetupScreen(uiState)
}

@Composable
private fun EncryptionKeySetupScreen(
    uiState: EncryptionKeySetupUiState,
) {
    // An Error state draws nothing here, so no screen is shown while it holds.
    when (uiState) {
        is EncryptionKeySetupUiState.Setup -> {
            SetupScreen()
        }

        is EncryptionKeySetupUiState.C2UserSetup -> {
            C2UserSetupScreen()
        }

        is EncryptionKeySetupUiState.C2UserReset -> {
            C2UserResetScreen()
        }

        is EncryptionKeySetupUiState.Error -> {
        }
    }
}
