/*
 * Runs a three-step user setup flow as a navigation graph, starting at entering an activation
 * code, then creating an encryption key and saving a recovery key. The first two steps get the
 * controller's navigateRoot as their onNextStep callback; the last step gets none, so this host
 * gives it no way to move on.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupCreateEncryptionKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupEnterActivationCodeStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2usersetup.step.C2UserSetupSaveRecoveryKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
internal fun C2UserSetupScreen() {
    val navController = rememberNavController()
    // Offsets use the full width, so incoming screens slide in from the right edge while outgoing
    // ones leave to the left.
    NavHost(
        navController = navController,
        startDestination = C2UserSetupStep.EnterActivationCode,
        enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { -it }) }
    ) {
        composable<C2UserSetupStep.EnterActivationCode> {
            C2UserSetupEnterActivationCodeStep(
                onNextStep = remember(navController) { navController::navigateRoot }
            )
        }
        composable<C2UserSetupStep.CreateEncryptionKey> {
            C2UserSetupCreateEncryptionKeyStep(
                onNextStep = remember(navController) { navController::navigateRoot }
            )
        }

        composable<C2UserSetupStep.SaveRecoveryKey> {
            C2UserSetupSaveRecoveryKeyStep()
        }
    }
}
