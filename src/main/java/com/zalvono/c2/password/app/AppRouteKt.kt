/*
 * Helpers that navigate to an AppRoute and read back which AppRoute a back stack entry holds.
 */
@file:JvmName("AppRouteKt")

package com.zalvono.c2.password.app

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.navOptions
import androidx.navigation.toRoute
import com.zalvono.c2.password.core.ui.name

fun NavController.navigateAppRoute(route: AppRoute) {
    navigate(
        route = route,
        navOptions = navOptions {
            // Pops entries up to and including id 0, so earlier entries are cleared and Back
            // cannot return to the previous top-level route.
            popUpTo(0) { inclusive = true }
            launchSingleTop = true
        },
    )
}

fun NavBackStackEntry.getAppRoute(): AppRoute? {
    // Matches on simple class names, so any destination whose name matches none of the three
    // routes yields null.
    return when (destination.name) {
        AppRoute.Loading::class.simpleName -> toRoute<AppRoute.Loading>()
        AppRoute.Login::class.simpleName -> toRoute<AppRoute.Login>()
        AppRoute.Authenticated::class.simpleName -> toRoute<AppRoute.Authenticated>()
        else -> null
    }
}
