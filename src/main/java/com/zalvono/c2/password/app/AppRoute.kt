/*
 * Declares the three top-level destinations as serializable objects, so they can be used as
 * type-safe navigation routes.
 */
package com.zalvono.c2.password.app

import kotlinx.serialization.Serializable

sealed interface AppRoute {
    @Serializable
    data object Loading : AppRoute

    @Serializable
    data object Login : AppRoute

    @Serializable
    data object Authenticated : AppRoute
}
