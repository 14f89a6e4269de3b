/*
 * Puts an account on the plus plan on the stub server before it signs in, then sets up its key and
 * passes the recovery key screen. It waits up to 30 seconds for the vault repository to list a
 * vault, and the single vault listed must have that account as its member.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** After its first unlock, a Plus plan owner without a vault gets its Plus vault created, and the app lists it. */
class PlusVaultTest : SignInHost() {
    @Test
    fun plusOwnerGetsItsVaultAfterUnlock() {
        val backend = StubServer.shared.backend
        backend.pay.setPlan(backend.account("plus@owner.example").id, "plus")
        signIn(ApplicationProvider.getApplicationContext(), "plus@owner.example")
        launched {
            await("Set up encryption key")
            compose.type(key, key)
            await("Save recovery key")
            compose.onNodeWithText("Next").performClick()
            await("Welcome")
            val vaults = GlobalContext.get().get<VaultModelRepository>()
            // A null vault model counts as an empty list through orEmpty, so polling goes on until
            // a vault is listed.
            compose.waitUntil(30_000) { runBlocking { vaults.vaultModels.first()?.list.orEmpty().isNotEmpty() } }
            assertEquals(backend.account("plus@owner.example").id, runBlocking { vaults.vaultModels.first()!!.list.single().memberId })
        }
    }
}
