package com.zalvono.c2.password.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AppScreen(
    route: AppRoute = AppRoute.Loading,
    login: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // The view model's appRoute flow decides which destination is shown once the host is running.
    val viewModel = koinViewModel<AppViewModel>()
    val controller = rememberNavController()
    // Keyed on Unit, the collector starts once and keeps running until AppScreen leaves
    // composition.
    LaunchedEffect(Unit) {
        // Navigate only when the emitted route differs from the one currently shown.
        viewModel.appRoute.collect {
            if (it != controller.currentBackStackEntry?.getAppRoute()) {
                controller.navigateAppRoute(it)
            }
        }
    }
    // The host first shows the route parameter, Loading by default, before any emitted route
    // arrives.
    NavHost(
        navController = controller,
        startDestination = route,
    ) {
        composable<AppRoute.Loading>(content = loadingContent)
        // Login and Authenticated render the caller's slots, so this screen only switches between
        // them.
        composable<AppRoute.Login> {
            login()
        }
        composable<AppRoute.Authenticated> {
            content()
        }
    }
}
