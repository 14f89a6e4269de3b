/*
 * Callable that steps the given controller one entry up its back stack.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class HomeNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
