/*
 * Callable back handler: each call makes the held NavHostController navigate up.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class NavigateUpFromGenerator(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
