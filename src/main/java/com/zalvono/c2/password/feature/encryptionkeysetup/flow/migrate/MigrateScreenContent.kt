/*
 * Supplies the migrate flow's save-recovery-key destination. The step takes no arguments, so
 * nothing from the back stack entry, such as route arguments, reaches it.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step.MigrateSaveRecoveryKeyStep

object MigrateScreenContent {
    /**
     * Held in an object so every use shares one lambda instance that shows the save-recovery-key
     * step.
     */
    internal val saveRecoveryKeyStep: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        MigrateSaveRecoveryKeyStep()
    }
}
