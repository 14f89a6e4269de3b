package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupSaveRecoveryKeyStep

/** @suppress */
@Suppress("ktlint:standard:backing-property-naming")
object `ComposableSingletons$C2UserSetupScreenKt` {
  /** @suppress */
  internal val `lambda-1`: @Composable() (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
      {
        C2UserSetupSaveRecoveryKeyStep()
      }
}
