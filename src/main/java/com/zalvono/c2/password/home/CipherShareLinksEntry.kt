/*
 * Renders the share links route as a navigation destination and maps its close action to
 * navigateUp on the shared NavHostController.
 */
package com.zalvono.c2.password.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zalvono.c2.password.feature.ciphersharelinks.CipherShareLinksRoute

class CipherShareLinksDestination(
    private val navController: NavHostController
) {
    private class ShareLinksNavigateUp(
        private val navController: NavHostController
    ) : () -> Unit {
        override fun invoke() {
            navController.navigateUp()
        }
    }

    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Keying remember on navController keeps the same callback object across recompositions. A
        // new one is created only when the controller instance changes.
        val navigateUp = remember(navController) { ShareLinksNavigateUp(navController) }

        CipherShareLinksRoute(
            onClose = navigateUp
        )
    }
}
