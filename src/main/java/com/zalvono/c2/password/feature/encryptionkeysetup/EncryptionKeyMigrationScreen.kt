/*
 * Hosts the encryption key migration flow in its own NavHost, which starts at Migrate.
 * MigrateScreen's forgot action moves to Forgot through navigateRoot. Both screens pass
 * cancellation straight to the caller's onCancel, so the caller decides how the flow is left.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.MigrateScreen
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.util.navigateRoot

@Composable
fun EncryptionKeyMigrationRoute(
    onCancel: () -> Unit,
) {
    // Remembered so that the same controller and back stack last across recompositions.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = EncryptionKeyMigrationRoute.Migrate,
    ) {
        composable<EncryptionKeyMigrationRoute.Migrate> {
            MigrateScreen(
                onForgot = {
                    navController.navigateRoot(EncryptionKeyMigrationRoute.Forgot)
                },
                onCancel = onCancel,
            )
        }

        composable<EncryptionKeyMigrationRoute.Forgot> {
            ForgotScreen(
                onCancel = onCancel,
            )
        }
    }
}
