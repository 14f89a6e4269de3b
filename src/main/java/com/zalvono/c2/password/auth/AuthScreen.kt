/*
 * Runs the authentication flow: an AuthViewModel from Koin gets resume and pause events, and its
 * flows drive an error dialog, a terms dialog, an auto-lock-time dialog and a configuration effect
 * drawn above a NavHost. The view model's authRoute flow moves the NavHost between AuthRoute
 * destinations, while the unlock, forgot-key, migration and recovery-key screens also navigate
 * forward or back on their own. The Home destination shows the caller's content.
 */
package com.zalvono.c2.password.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.zalvono.c2.composable.effect.LockOrientationEffect
import com.zalvono.c2.password.core.ui.dialog.AutoLockTimeUpdatedDialog
import com.zalvono.c2.password.core.ui.dialog.TosDialog
import com.zalvono.c2.password.core.ui.dialog.error.ErrorDialog
import com.zalvono.c2.password.feature.encryptionkeysetup.EncryptionKeyMigrationRoute
import com.zalvono.c2.password.feature.encryptionkeysetup.FixedRecoveryKeyRoute
import com.zalvono.c2.password.feature.encryptionkeysetup.ForgotEncryptionKeyScreen
import com.zalvono.c2.password.feature.unlock.UnlockRoute
import org.koin.compose.viewmodel.koinViewModel

/**
 * The route argument is only the NavHost start destination; later moves come from the view model's
 * authRoute flow.
 */
@Composable
fun AuthScreen(
    route: AuthRoute = AuthRoute.Loading,
    encryptionKeySetup: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val authViewModel = koinViewModel<AuthViewModel>()

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        authViewModel.onResume()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        authViewModel.onPause()
    }

    // With an initial value of null, no dialog shows until the flow emits; the dialog stays while
    // the exception is non-null, and dismissing it calls resolveException.
    val exception by authViewModel.currentException.collectAsStateWithLifecycle(initialValue = null)

    exception?.let {
        ErrorDialog(
            exception = it,
            onDismissRequest = authViewModel::resolveException
        )
    }

    // Preferences are null until the first emission, so ConfigurationEffect also receives null at
    // first.
    val preferences by authViewModel.preferences.collectAsStateWithLifecycle(initialValue = null)
    ConfigurationEffect(preferences = preferences)

    LockOrientationEffect()

    val shouldShowTos by authViewModel.shouldShowTos.collectAsStateWithLifecycle()
    if (shouldShowTos) {
        // The terms state is collected only while the dialog is shown.
        val tosState by authViewModel.tosState.collectAsStateWithLifecycle()
        TosDialog(
            agreeState = tosState,
            onAgree = authViewModel::agreeTos
        )
    }

    val autoLockTime by authViewModel.updatedAutoLockTime.collectAsStateWithLifecycle()
    // A non-null auto-lock time keeps the dialog up until resolveAutoLockTime is called.
    autoLockTime?.let {
        AutoLockTimeUpdatedDialog(
            autoLockTime = it,
            onDismissRequest = authViewModel::resolveAutoLockTime
        )
    }

    val navController = rememberNavController()

    // Keyed on Unit, so one collector runs for as long as this composable stays composed; a route
    // equal to the current entry's route is skipped, so a repeated emission does not push a
    // duplicate destination.
    LaunchedEffect(Unit) {
        authViewModel.authRoute.collect { route ->
            if (route == navController.currentBackStackEntry?.getAuthRoute()) return@collect
            navController.navigateAuthRoute(route)
        }
    }

    NavHost(navController, startDestination = route) {
        composable<AuthRoute.Loading>(content = loadingContent)
        composable<AuthRoute.ForceUpdate>(content = forceUpdateContent)
        composable<AuthRoute.ForgotEncryptionKey> {
            ForgotEncryptionKeyScreen(
                onCancel = {
                    with(navController) {
                        navigateUp()
                    }
                }
            )
        }
        composable<AuthRoute.FirstTime>(content = firstTimeContent)
        composable<AuthRoute.EncryptionKeySetup> {
            encryptionKeySetup()
        }
        composable<AuthRoute.Unlock> {
            // Forgot pushes ForgotEncryptionKey on top of Unlock, so its cancel returns here via
            // navigateUp.
            UnlockRoute(
                onForgot = {
                    navController.navigate(AuthRoute.ForgotEncryptionKey)
                }
            )
        }
        composable<AuthRoute.EncryptionKeyMigration> {
            EncryptionKeyMigrationRoute(
                onCancel = {
                    with(navController) {
                        navigateUp()
                    }
                }
            )
        }
        composable<AuthRoute.FixedRecoveryKey> {
            // The recovery key is read from the typed route's arguments, and finishing pops back
            // one entry.
            FixedRecoveryKeyRoute(it.toRoute<AuthRoute.FixedRecoveryKey>().recoveryKey, onFinish = { navController.navigateUp() })
        }
        composable<AuthRoute.Home> {
            content()
        }
    }
}
