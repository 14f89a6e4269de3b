/*
 * Builds the home area's navigation graph as a callable composable object. Construction captures
 * the coroutine scope, view model, context, nav controller, start route and snackbar host, and
 * invoking it inside composition starts a one-off effect and then renders the NavHost. Each typed
 * Route maps to a destination or dialog object that is built with the shared navController and
 * then called with the back stack entry, so every screen navigates through one controller.
 */
package com.zalvono.c2.password.home

import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.zalvono.c2.password.core.ui.Route
import kotlinx.coroutines.CoroutineScope

internal class HomeScreenContent(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel,
    private val context: Context,
    private val navController: NavHostController,
    private val startRoute: Route,
    private val snackbarHostState: SnackbarHostState,
) {
    /**
     * Declared as an operator so callers can write the instance followed by (), like a composable
     * function call.
     */
    @Composable
    operator fun invoke() {
        // Keyed on Unit, this effect runs once when invoke enters composition, is not restarted on
        // recomposition, and is cancelled when invoke leaves composition.
        LaunchedEffect(Unit) {
            launchAccountSecurityUpgraded(
                scope = scope,
                viewModel = viewModel,
                snackbarHostState = snackbarHostState,
                context = context,
            )
        }
        // The host opens on startRoute and centers each destination's content.
        NavHost(
            navController = navController,
            startDestination = startRoute,
            contentAlignment = Alignment.Center,
        ) {
            // Destinations called with this also receive the AnimatedContentScope supplied by
            // composable, along with the back stack entry; the others get only the entry.
            composable<Route.Favorites> { FavoritesDestination(navController)(this, it) }
            composable<Route.Categories> { CategoriesDestination(navController)(it) }
            composable<Route.Tags> { TagsDestination(navController)(it) }
            composable<Route.TagsWithoutBottomBar> { TagsWithoutBottomBarDestination(navController)(it) }
            composable<Route.More> { MoreDestination(navController)(it) }
            composable<Route.Category> { CategoryDestination(navController)(it) }
            composable<Route.Search> { SearchDestination(navController)(it) }
            composable<Route.GeneratorFromMore> { GeneratorFromMoreDestination(navController)(it) }
            composable<Route.GeneratorFromCipherEdit> { GeneratorFromCipherEditDestination(navController)(it) }
            composable<Route.GeneratorHistory> { GeneratorHistoryDestination(navController)(this, it) }
            composable<Route.Alerts> { AlertsDestination(navController)(this, it) }
            composable<Route.AlertType> { AlertTypeDestination(navController)(this, it) }
            composable<Route.IgnoreAlerts> { IgnoreAlertsDestination(navController)(this, it) }
            composable<Route.Settings> { SettingsDestination(navController)(this, it) }
            composable<Route.About> { AboutDestination(navController)(it) }
            composable<Route.Cipher> { CipherDestination(navController)(it) }
            composable<Route.TagSelect> { TagSelectDestination(navController)(it) }
            composable<Route.CipherEdit> { CipherEditDestination(navController)(it) }
            // A dialog route shows in a dialog window above the current destination instead of
            // replacing it.
            dialog<Route.CipherHistory> { CipherHistoryDialog(navController)(it) }
            dialog<Route.CipherShare> { CipherShareDialog(navController)(it) }
            composable<Route.CipherShareLinks> { CipherShareLinksDestination(navController)(it) }
            composable<Route.Debug> { DebugDestination(navController)(it) }
            composable<Route.TagEdit> { TagEditDestination(navController)(it) }
        }
    }
}
