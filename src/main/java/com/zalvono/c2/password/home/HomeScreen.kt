/*
 * Builds the home area: a Scaffold whose bottom bar, add button and background color follow the
 * current route, with the home navigation graph inside it. HomeViewModel drives the side effects:
 * a finished cipher save opens that cipher, a pending save covers the screen with a mask, each
 * rate-dialog signal opens the dialog, and a non-null fixed recovery key shows its route. The
 * helpers below find the scaffold route, which is the last ScaffoldRoute on the back stack. It
 * picks the highlighted bottom tab and decides whether tapping a tab pops back or navigates.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.composable.layout.C2FullScreenMask
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.button.CipherAddFab
import com.zalvono.c2.password.core.ui.cipher.ProvideCipherListConfigEditor
import com.zalvono.c2.password.core.ui.dialog.RateDialog
import com.zalvono.c2.password.core.ui.dialog.rememberRateDialogState
import com.zalvono.c2.password.core.ui.getRoute
import com.zalvono.c2.password.core.ui.snackbar.ProvideSnackbar
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.FixedRecoveryKeyRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun HomeScreen(startRoute: Route) {
    val model = koinViewModel<HomeViewModel>()
    val navController = rememberNavController()

    val cipherSaveState = model.cipherSaveState.collectAsStateWithLifecycle()
    // This check runs on every recomposition, so resetting the save state after a success keeps
    // the same result from navigating a second time.
    when (val action = cipherSaveState.value) {
        is ActionState.Success -> {
            navController.navigate(Route.Cipher(action.result))
            model.resetSaveState()
        }
        is ActionState.Loading -> C2FullScreenMask()
        else -> Unit
    }

    val currentScaffoldRoute = navController.currentScaffoldRouteAsState()
    // The back stack can be empty before the NavHost adds its first entry, so startRoute stands in
    // until then.
    val currentRoute = navController.currentBackStackEntryAsState().value
        ?.getRoute() ?: startRoute
    // Only Categories uses AC102, the same color as the Scaffold modifier's background, and
    // animateColorAsState fades between the two colors when the route changes.
    val targetColor = if (currentRoute is Route.Categories) {
        C2Theme.colors.AC102
    } else {
        MaterialTheme.colors.background
    }
    val backgroundColor by animateColorAsState(targetColor, label = "background_color")
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        modifier = Modifier
            .background(C2Theme.colors.AC102)
            .safeDrawingPadding(),
        bottomBar = {
            AnimatedVisibility(
                visible = currentRoute is Route.BottomBarRoute,
                enter = slideInVertically { it },
                exit = ExitTransition.None
            ) {
                HomeBottomNavigation(navController, currentScaffoldRoute)
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { data -> Snackbar(data) }
        },
        floatingActionButton = {
            currentRoute.takeIf { it is Route.FabRoute }
                ?.let { it as Route.FabRoute }
                ?.let {
                    // The button exists only while the current route is a FabRoute, and its
                    // category comes from that route.
                    CipherAddFab(category = it.category) { category ->
                        navController.navigate(Route.CipherEdit(null, category))
                    }
                }
        },
        content = { padding ->
            // HomeScreenContent is the home graph that registers this app's routes. The editor and
            // snackbar providers feed the list filters and the screens' snackbars; messages go to
            // showSnackbarMessage, with the route current when the message comes.
            ProvideCipherListConfigEditor { editor ->
                ProvideSnackbar(onShowSnackbar = { message ->
                    coroutineScope.launch {
                        val route = navController.currentBackStackEntry?.getRoute() ?: startRoute
                        showSnackbarMessage(message, snackbarHostState, context, route, navController, coroutineScope, editor)
                    }
                }) {
                    // consumeWindowInsets marks the Scaffold padding as already applied, so
                    // inset-aware children inside do not pad for the same insets again.
                    Box(Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding)) {
                        // HomeScreenContent returns a composable lambda, and the trailing ()
                        // invokes it here.
                        HomeScreenContent(coroutineScope, model, context, navController, startRoute, snackbarHostState)()
                    }
                }
            }
        },
        backgroundColor = backgroundColor
    )

    val rateDialogState = rememberRateDialogState()
    RateDialog(state = rateDialogState, userInitiated = false)
    // The Unit key starts the effect once for as long as HomeScreen stays in composition, and
    // every emission of showRateDialog opens the dialog again.
    LaunchedEffect(Unit) {
        model.showRateDialog.collect {
            rateDialogState.show()
        }
    }

    // The recovery-key route stays drawn over the home content until markRecoveryKeyShown makes
    // the flow return null.
    model.fixedRecoveryKey.collectAsStateWithLifecycle().value?.let {
        FixedRecoveryKeyRoute(
            recoveryKey = it,
            onFinish = model::markRecoveryKeyShown
        )
    }
}

/**
 * Navigate to certain ScaffoldRoute. If it is already the scaffold route of the back stack,
 * pop back to it; otherwise navigate to it, popping up to the start destination with state saved.
 *
 * @param route The target ScaffoldRoute
 */
internal fun NavController.navigateScaffoldRoute(route: Route) {
    val scaffoldRoute = getScaffoldRoute(currentBackStack.value)
    // Take a back stack that ends in tab A followed by a detail entry. Tapping A pops the detail
    // entries and keeps A's own entry. If A is already on top, the condition is false, and
    // launchSingleTop stops the navigate below from adding a second A.
    if (scaffoldRoute == route && currentBackStackEntry?.getRoute() != route) {
        popBackStack(scaffoldRoute, false)
        return
    }
    navigate(route, navOptions {
        // Switching tabs clears everything above the start destination but saves it. restoreState
        // then brings back the stack saved earlier for the target tab, if one was saved.
        popUpTo(graph.findStartDestination().id) {
            inclusive = false
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    })
}

/**
 * Entries whose route cannot be resolved are dropped. The last ScaffoldRoute is the one nearest
 * the top, and the result is null when the stack holds none.
 */
internal fun getScaffoldRoute(backStack: List<NavBackStackEntry>) : Route.ScaffoldRoute? {
    return backStack
        .mapNotNull { it.getRoute() }
        .filterIsInstance<Route.ScaffoldRoute>()
        .lastOrNull()
}

/**
 * Get current ScaffoldRoute */
private fun NavController.getCurrentScaffoldRoute(): Flow<Route.ScaffoldRoute?> {
    return currentBackStack.map {
        getScaffoldRoute(it)
    }
}

@Composable
fun NavController.currentScaffoldRouteAsState(): State<Route.ScaffoldRoute?> {
    // The state starts as null, so the bottom navigation sees no scaffold route until
    // currentBackStack first emits.
    return getCurrentScaffoldRoute().collectAsStateWithLifecycle(null)
}
