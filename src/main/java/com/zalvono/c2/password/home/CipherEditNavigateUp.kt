/*
 * Callable used as the editor's close action; it steps the controller up its back stack.
 */
package com.zalvono.c2.password.home

import androidx.navigation.NavHostController

internal class CipherEditNavigateUp(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
