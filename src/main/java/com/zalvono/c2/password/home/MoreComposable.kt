/*
 * Connects the More screen's five entries to navigation: generator, alerts, tags, settings and
 * about each push their own Route onto the NavHostController. The callbacks take no arguments and
 * are remembered against the controller, so each recomposition of MoreRoute receives the same
 * lambda instances until the controller changes.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.feature.more.MoreRoute
import kotlin.Function4

internal class MoreDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        navBackStackEntry: NavBackStackEntry,
    ) {
        // No navigation options are passed, so each call pushes a fresh back stack entry even if
        // that screen is already on top.
        val onGenerator = remember(navController) {
            { navController.navigate(Route.GeneratorFromMore) }
        }
        val onAlerts = remember(navController) {
            { navController.navigate(Route.Alerts) }
        }
        val onTags = remember(navController) {
            { navController.navigate(Route.Tags) }
        }
        val onSettings = remember(navController) {
            { navController.navigate(Route.Settings) }
        }
        val onAbout = remember(navController) {
            { navController.navigate(Route.About) }
        }
        MoreRoute(
            onNavigateToGenerator = onGenerator,
            onNavigateToAlerts = onAlerts,
            onNavigateToTags = onTags,
            onNavigateToSettings = onSettings,
            onNavigateToAbout = onAbout,
        )
    }
}
