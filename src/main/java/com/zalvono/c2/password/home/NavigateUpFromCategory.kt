/*
 * Function object that asks the NavHostController to navigate up when invoked.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class NavigateUpFromCategory(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
