package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.push.signIn
import org.junit.Test
import stubs.server.StubServer
import stubs.server.Tenant

/** Job 8: a business user enters the activation code its admin gave (another user's code is refused), then creates its key. */
class ActivationCodeTest : SignInHost() {
    @Test
    fun businessUserCreatesItsKeyWithItsActivationCode() {
        val keys = StubServer.shared.backend.encryptionKey
        val tenant = Tenant("Acme")
        val code = keys.addC2User("setup@acme.example", tenant)
        val otherCode = keys.addC2User("other@acme.example", tenant)
        signIn(ApplicationProvider.getApplicationContext(), "setup@acme.example")
        launched {
            await("Enter activation code")
            enterCode(otherCode)
            await("Wrong activation code. Try again.")
            enterCode(code)
            await("Set up encryption key")
            createKey()
            compose.onNodeWithText("Next").performClick()
            await("Welcome")
        }
    }

    // Next is enabled once the field holds a code.
    private fun enterCode(code: String) {
        compose.onAllNodes(hasSetTextAction())[0].run { performTextClearance(); performTextInput(code) }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Next") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Next").performClick()
    }
}
