/*
 * Lists the four screens the encryption key setup can show, chosen once from the account's
 * password user.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

internal sealed interface EncryptionKeySetupUiState {
    data object Setup : EncryptionKeySetupUiState
    data object C2UserSetup : EncryptionKeySetupUiState
    data object C2UserReset : EncryptionKeySetupUiState
    data object Error : EncryptionKeySetupUiState
}
