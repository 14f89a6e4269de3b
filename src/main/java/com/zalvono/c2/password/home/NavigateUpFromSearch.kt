/*
 * Back handler as a function object; invoking it navigates the controller up.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class NavigateUpFromSearch(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
