/*
 * Callable that moves the given controller one step up its back stack.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class AboutNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
