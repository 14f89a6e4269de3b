/*
 * Taps the sign-up link on the first screen and finishes the browser sign-in with a fresh address.
 * It then waits until the prompt to set up an encryption key is shown.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import java.util.UUID
import org.junit.Test
import stubs.host.Browser

/** "Sign up" on the first screen opens the sign-in page in register mode; the new account reaches key set-up. */
class SignUpTest : SignInHost() {
    @Test
    fun signUpReachesKeySetUp() = launched {
        // "Sign up" starts the text, so a tap at its left edge lands on the link.
        compose.onNodeWithTag("c2_rich_text_main_signup").performTouchInput { click(centerLeft + Offset(5f, 0f)) }
        // The random UUID gives each run an address no earlier run used, so every sign-up starts
        // from an account with no key.
        Browser.signIn(ApplicationProvider.getApplicationContext(), "u${UUID.randomUUID()}@example.com")
        await("Set up an encryption key to protect your data.")
    }
}
