/*
 * Holds the composable content for the setup flow's save-recovery-key destination. Its lambda type
 * over the animated scope and back-stack entry lets a navigation graph builder use it as that
 * destination's content.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step.SetupSaveRecoveryKeyStep

object SetupScreenContent {
  // Content of the save-recovery-key destination in the setup screen.
  internal val saveRecoveryKeyStep: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    SetupSaveRecoveryKeyStep()
  }
}
