/*
 * Hosts a three-step reset flow in a navigation host that starts at reset-code entry and slides
 * screens horizontally. The first two steps receive the controller's navigateRoot as their
 * next-step callback, and the last step takes no callback.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetCodeStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetCreateEncryptionKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.c2userreset.step.C2UserResetSaveRecoveryKeyStep
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
fun C2UserResetScreen() {
    val controller = rememberNavController()
    NavHost(
        navController = controller,
        startDestination = C2UserResetStep.EnterResetCode,
        enterTransition = remember { { slideInHorizontally { it } } },
        exitTransition = remember { { slideOutHorizontally { -it } } },
        builder = remember(controller) { {
            composable<C2UserResetStep.EnterResetCode> {
                C2UserResetCodeStep(
                    onNextStep = controller::navigateRoot,
                )
            }
            composable<C2UserResetStep.CreateEncryptionKey> {
                C2UserResetCreateEncryptionKeyStep(
                    onNextStep = controller::navigateRoot,
                )
            }
            composable<C2UserResetStep.SaveRecoveryKey> {
                // Has no next-step callback, so the flow ends here.
                C2UserResetSaveRecoveryKeyStep()
            }
        } },
    )
}
