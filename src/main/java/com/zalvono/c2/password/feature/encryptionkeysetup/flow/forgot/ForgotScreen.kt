/*
 * Hosts a forgot flow in its own navigation graph, with steps for account verification, encryption
 * key change and recovery key saving, starting at verification. The first two steps move forward
 * through navigateRoot on this screen's controller and pass cancellation to the caller's onCancel.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotChangeEncryptionKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step.ForgotVerifyAccountStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
fun ForgotScreen(
    onCancel: () -> Unit,
) {
    // Remembered so the step back stack survives recomposition.
    val navController: NavHostController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = ForgotStep.VerifyAccount,
        enterTransition = { slideInHorizontally(initialOffsetX = { offset -> offset }) },
        exitTransition = { slideOutHorizontally(targetOffsetX = { offset -> -offset }) },
    ) {
        composable<ForgotStep.VerifyAccount> {
            ForgotVerifyAccountStep(
                onNextStep = navController::navigateRoot,
                onCancel = onCancel,
            )
        }

        composable<ForgotStep.ChangeEncryptionKey> {
            ForgotChangeEncryptionKeyStep(
                onNextStep = navController::navigateRoot,
                onCancel = onCancel,
            )
        }

        // This step gets no callbacks here; its content is a prebuilt lambda.
        composable<ForgotStep.SaveRecoveryKey>(content = ForgotScreenContent.saveRecoveryKeyStep)
    }
}
