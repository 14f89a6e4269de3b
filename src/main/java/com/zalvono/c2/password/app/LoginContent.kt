package com.zalvono.c2.password.app

import androidx.compose.runtime.Composable
import com.zalvono.c2.password.feature.login.LoginRoute

/**
 * Login route.
 */
internal val loginContent: @Composable () -> Unit = {
    LoginRoute()
}
