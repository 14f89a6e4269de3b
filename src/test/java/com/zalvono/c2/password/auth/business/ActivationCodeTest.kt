/*
 * Registers two business users in one tenant on the stub server, each with its own activation
 * code, and signs in as the first. The UI must refuse the second user's code and accept the
 * first's. It must then lead through key set-up and the recovery key screen to the welcome screen.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.push.signIn
import org.junit.Test
import stubs.server.StubServer
import stubs.server.Tenant

/** A business user enters the activation code its admin gave (another user's code is refused), then creates its key. */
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
            compose.type(otherCode)
            await("Wrong activation code. Try again.")
            compose.type(code)
            await("Set up encryption key")
            // The same key fills the first two text fields of the set-up stage.
            compose.type(key, key)
            await("Save recovery key")
            compose.onNodeWithText("Next").performClick()
            await("Welcome")
        }
    }
}
