/*
 * Supplies the content of the forgot-key flow's save-recovery-key destination. Its
 * AnimatedContentScope receiver and NavBackStackEntry parameter match the content signature of a
 * navigation-compose destination.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotSaveRecoveryKeyStep

object ForgotScreenContent {
    /**
     * Kept as one object field, so every use shares a single lambda, and the back stack entry is
     * ignored.
     */
    internal val saveRecoveryKeyStep: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ForgotSaveRecoveryKeyStep()
    }
}
