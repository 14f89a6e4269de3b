/*
 * Creates a business user and, before any launch, verifies its activation code and creates a key
 * through the use cases, so the account already has a key. The stub server then issues a reset
 * code and the account is refreshed. In the UI the activation code must be refused as a reset code
 * and the reset code accepted. The usual key and recovery key steps must then end on the welcome
 * screen.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.account.RefreshAccountUseCase
import com.priridor.c2.password.core.domain.encryptionkey.C2UserCreateEncryptionKeyWithActivationCodeUseCase
import com.priridor.c2.password.core.domain.encryptionkey.VerifyActivationCodeUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.Tenant

/** A business user whose admin issued a reset code sets a new key with it (its activation code is refused). */
class ResetCodeTest : SignInHost() {
    @Test
    fun pendingResetUserSetsANewKeyWithTheResetCode() {
        val keys = StubServer.shared.backend.encryptionKey
        val activationCode = keys.addC2User("reset@acme.example", Tenant("Acme"))
        signIn(ApplicationProvider.getApplicationContext(), "reset@acme.example")
        val koin = GlobalContext.get()
        // The user set its key up once, then forgot it; its admin issues a reset code.
        val resetCode = runBlocking {
            assertTrue(koin.get<VerifyActivationCodeUseCase>()(activationCode) is C2Result.Success)
            assertTrue(koin.get<C2UserCreateEncryptionKeyWithActivationCodeUseCase>()(activationCode, "Forgotten-Key-1") is C2Result.Success)
            // also runs the refresh after the code is issued and still returns the code, so the
            // launch below starts from an account that already has a reset pending.
            keys.issueResetCode("reset@acme.example").also { koin.get<RefreshAccountUseCase>()() }
        }
        launched {
            await("Enter reset code")
            compose.type(activationCode)
            await("The reset code is not correct.")
            compose.type(resetCode)
            await("Set up encryption key")
            compose.type(key, key)
            await("Save recovery key")
            compose.onNodeWithText("Next").performClick()
            await("Welcome")
        }
    }
}
