/*
 * Declares the authentication flow's navigation destinations as a sealed set of serializable
 * routes, so type-safe navigation can build and compare them.
 */
package com.zalvono.c2.password.auth

import kotlinx.serialization.Serializable

sealed interface AuthRoute {
    @Serializable data object Loading : AuthRoute
    @Serializable data object ForceUpdate : AuthRoute
    @Serializable data object FirstTime : AuthRoute
    @Serializable data object EncryptionKeyMigration : AuthRoute
    @Serializable data object ForgotEncryptionKey : AuthRoute
    @Serializable data object Unlock : AuthRoute
    @Serializable data object Home : AuthRoute
    @Serializable data object EncryptionKeySetup : AuthRoute
    /**
     * This is the only route with an argument, so it is a class rather than an object.
     */
    @Serializable data class FixedRecoveryKey(val recoveryKey: String) : AuthRoute
}
