/*
 * Shows the forgot-encryption-key flow by delegating to ForgotScreen with the cancel callback
 * unchanged.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotScreen

@Composable
fun ForgotEncryptionKeyScreen(onCancel: () -> Unit) {
    ForgotScreen(onCancel)
}
