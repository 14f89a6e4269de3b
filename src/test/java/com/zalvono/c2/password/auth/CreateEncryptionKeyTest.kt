/*
 * Runs signIn and createKey from SignInHost, then Next from the recovery-key screen must reach the
 * welcome page.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

/** A new account creates its encryption key, is shown its recovery key, then the first-run screen. */
class CreateEncryptionKeyTest : SignInHost() {
    @Test
    fun newKeyShowsTheRecoveryKeyThenTheFirstRunScreen() = launched {
        signIn()
        createKey()
        compose.onNodeWithText("Next").performClick()
        await("Welcome")
    }
}
