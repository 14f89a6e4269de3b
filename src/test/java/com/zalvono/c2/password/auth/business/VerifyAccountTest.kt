/*
 * Checks that a business user who gets the tenant's pre-shared key after activating is asked to
 * verify the account at the next biometric unlock, and gets the key back by unlocking again. The
 * stub backend plays the tenant admin, and the app's use cases and repositories come from the
 * global Koin container. The order matters: the tag is fetched while the user still lacks the key,
 * so the later empty tag list shows that local data was cleared.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.lock.usecase.LockUseCase
import com.zalvono.c2.password.data.password.tag.repository.TagModelRepository
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.Tenant

/**
 * The tenant admin gives a business user the pre-shared key after it set up; its next unlock (keys kept on the
 * device, without that key) asks it to verify its account, which locks and clears local data; unlocking again fetches it.
 */
class VerifyAccountTest : SignInHost() {
    @Test
    fun userGivenThePreSharedKeyLaterVerifiesAgainToGetIt() {
        val backend = StubServer.shared.backend
        val tenant = Tenant("Hooli")
        // The user is created without the pre-shared key; the returned code is what activate()
        // enters.
        val code = backend.encryptionKey.addC2User("verify@hooli.example", tenant, withPreSharedKey = false)
        signIn(ApplicationProvider.getApplicationContext(), "verify@hooli.example")
        launched {
            activate(code)
            welcomed()
            // The tenant admin makes a shared tag, which the app reads; then it gives the user the pre-shared key.
            backend.password.addTenantTag(tenant, "Finance")
            val koin = GlobalContext.get()
            // Refreshing now stores the tenant tag locally, so the emptiness check after
            // verification has something that must have been removed.
            runBlocking { koin.get<RefreshUseCase>()() }
            // The key is given only after the refresh, so the keychain the device kept has none.
            backend.encryptionKey.givePreSharedKey("verify@hooli.example")
            // The vault locks and opens again with biometrics, from the keys the device kept.
            runBlocking { koin.get<LockUseCase>()(); koin.get<UnlockAndRefreshUseCase>().withBiometrics() }
            await("Verify your account to continue")
            compose.onNodeWithText("CONFIRM").performClick()
            await("Unlock")
            runBlocking {
                // Confirming the prompt locks the app and clears local data: no lock user and no
                // tenant tags remain.
                assertNull(koin.get<LockRepository>().getLockUser().first())
                assertTrue(koin.get<TagModelRepository>().getLocalTenantSharedTagModels().tryData!!.list.isEmpty())
            }
            // A typed unlock fetches the keychain from the server again, so it now carries the
            // pre-shared key.
            typeAndUnlock(key)
            await("Category")
            assertNotNull(runBlocking { koin.get<KeychainRepository>().getKeychain().first()?.preSharedKey })
        }
    }
}
