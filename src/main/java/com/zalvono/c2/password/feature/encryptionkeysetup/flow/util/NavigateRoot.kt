package com.zalvono.c2.password.feature.encryptionkeysetup.flow.util

import androidx.navigation.NavController

/**
 * Navigates to the given [route], popping the back stack so the new route becomes the root.
 */
fun NavController.navigateRoot(route: Any) {
    // popUpTo(0) clears the whole back stack before the new route is pushed.
    navigate(route) { popUpTo(0) }
}
