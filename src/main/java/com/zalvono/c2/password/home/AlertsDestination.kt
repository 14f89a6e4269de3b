/*
 * Shows the alerts screen and turns each of its four callbacks into a call on the held
 * NavHostController: three push new routes, and back navigates up.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.feature.alerts.AlertsRoute

internal class AlertsDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        AlertsRoute(
            onNavigateToCipher = { cipherId ->
                navController.navigate(Route.Cipher(cipherId))
            },
            onNavigateToAlertType = { alertType: AlertType ->
                navController.navigate(Route.AlertType(alertType))
            },
            onNavigateToIgnoreAlerts = {
                navController.navigate(Route.IgnoreAlerts)
            },
            onBack = navController::navigateUp,
        )
    }
}
