/*
 * Hosts the key setup flow as a Compose navigation graph with two typed destinations, starting on
 * key creation, whose onNextStep callback is the navController's navigateRoot extension.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step.SetupCreateEncryptionKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step.SetupSaveRecoveryKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
fun SetupScreen() {
    val navController = rememberNavController()

    // A new screen slides in from the right by its full width while the old one slides left by its
    // full width; pop transitions default to these same animations.
    NavHost(
        navController = navController,
        startDestination = SetupStep.CreateEncryptionKey,
        enterTransition = {
            slideInHorizontally(
                initialOffsetX = { it }
            )
        },
        exitTransition = {
            slideOutHorizontally(
                targetOffsetX = { -it }
            )
        }
    ) {
        composable<SetupStep.CreateEncryptionKey> {
            // Keyed on navController, so the same function reference object is kept across
            // recompositions rather than recreated on each one.
            val onNavigate = remember(navController) {
                navController::navigateRoot
            }
            SetupCreateEncryptionKeyStep(
                onNextStep = onNavigate
            )
        }
        composable<SetupStep.SaveRecoveryKey> {
            SetupSaveRecoveryKeyStep()
        }
    }
}
