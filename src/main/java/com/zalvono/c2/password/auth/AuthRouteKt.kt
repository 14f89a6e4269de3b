/*
 * Navigates between authentication routes and maps a back stack entry back to its route. Most
 * routes clear the stack on arrival, while migration and recovery-key screens push on top so back
 * returns to the previous screen.
 */
package com.zalvono.c2.password.auth

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.navigation.toRoute
import com.zalvono.c2.password.core.ui.getName

fun NavController.navigateAuthRoute(route: AuthRoute) {
    when (route) {
        // These routes replace the whole back stack
        AuthRoute.Loading,
        AuthRoute.EncryptionKeySetup,
        AuthRoute.Unlock,
        AuthRoute.Home,
        AuthRoute.FirstTime,
        AuthRoute.ForceUpdate,
        AuthRoute.ForgotEncryptionKey,
        -> navigate(route, navOptions {
            // Pops every entry, including the start destination, so back cannot reach a screen
            // from an earlier auth state.
            popUpTo(0) { inclusive = true }
            launchSingleTop = true
        })

        AuthRoute.EncryptionKeyMigration,
        is AuthRoute.FixedRecoveryKey,
        -> navigate(route)
    }
}

/**
 * Returns null when the destination's name matches no auth route.
 */
fun NavBackStackEntry.getAuthRoute(): AuthRoute? {
    val name = destination.getName()
    return when (name) {
        AuthRoute.Loading::class.simpleName -> AuthRoute.Loading
        AuthRoute.EncryptionKeySetup::class.simpleName -> AuthRoute.EncryptionKeySetup
        AuthRoute.Unlock::class.simpleName -> AuthRoute.Unlock
        AuthRoute.Home::class.simpleName -> AuthRoute.Home
        AuthRoute.FirstTime::class.simpleName -> AuthRoute.FirstTime
        AuthRoute.ForceUpdate::class.simpleName -> AuthRoute.ForceUpdate
        AuthRoute.ForgotEncryptionKey::class.simpleName -> AuthRoute.ForgotEncryptionKey
        AuthRoute.EncryptionKeyMigration::class.simpleName -> AuthRoute.EncryptionKeyMigration
        // The recovery key must be decoded from the entry's arguments, so this case rebuilds the
        // route instead of returning a shared instance.
        AuthRoute.FixedRecoveryKey::class.simpleName -> toRoute<AuthRoute.FixedRecoveryKey>()
        else -> null
    }
}
