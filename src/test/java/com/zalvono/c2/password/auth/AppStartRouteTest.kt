/*
 * Launches the app with no session, checks the sign-in screen, signs in a new account and expects
 * the key set-up screen.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

/** The app decides the route: sign-in with no session, then the encryption-key set-up for a new account. */
class AppStartRouteTest : SignInHost() {
    @Test
    fun startShowsSignInThenKeySetupForANewAccount() = launched {
        compose.onNodeWithText("Log in").assertExists()
        signIn()
        compose.onNodeWithText("Set up encryption key").assertExists()
    }
}
