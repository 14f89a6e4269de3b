/*
 * Hosts the navigation graph for the encryption-key migration flow, which starts at the
 * MigrateEncryptionKey step. That step gets the caller's forgot and cancel callbacks unchanged and
 * passes its chosen next route to navigateRoot on this screen's own controller.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step.MigrateEncryptionKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
fun MigrateScreen(
    onForgot: () -> Unit,
    onCancel: () -> Unit,
) {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = MigrateStep.MigrateEncryptionKey,
        enterTransition = remember {
            {
                // Screens enter from the right, since the start offset equals the full width
                // passed in as it.
                slideInHorizontally(initialOffsetX = { it })
            }
        },
        exitTransition = remember {
            {
                // Leaving screens slide out to the left by their full width, so the two
                // transitions read as forward movement.
                slideOutHorizontally(targetOffsetX = { -it })
            }
        },
    ) {
        composable<MigrateStep.MigrateEncryptionKey> {
            // Keyed on navController, so the step keeps the same callback across recompositions.
            val onNavigate = remember(navController) {
                { dest: Any -> navController.navigateRoot(dest) }
            }
            MigrateEncryptionKeyStep(
                onForgot = onForgot,
                onNextStep = onNavigate,
                onCancel = onCancel,
            )
        }
        composable<MigrateStep.SaveMigratedRecoveryKey>(content = MigrateScreenContent.saveRecoveryKeyStep)
    }
}
