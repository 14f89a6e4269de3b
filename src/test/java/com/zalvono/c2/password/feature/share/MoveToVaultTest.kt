package com.zalvono.c2.password.feature.share

import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.vault.EnsureVaultCreatedUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** A Plus owner moves an item from My Vault into the Plus vault through the item's menu; the server holds it there. */
class MoveToVaultTest : ItemHost() {
    /** The server's items of a container, read as another client would. */
    private fun serverIds(path: String) = server(path).getJSONArray("ciphers")
        .let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }

    @Test
    fun itemMovesToThePlusVault() = launched {
        toVault()
        val vaultId = runBlocking {
            // Only the test's own call to the billing stand-in makes the account Plus; the app then refreshes and
            // creates its Plus vault as it does after an unlock.
            StubServer.shared.backend.pay.setPlan(koin.get<AccountRepository>().account.first()!!.passwordUser.id, "plus")
            assertTrue(koin.get<RefreshUseCase>()() is C2Result.Success)
            // Two calls at once create one vault: the second one sees the vault the first one made.
            assertTrue(List(2) { async { koin.get<EnsureVaultCreatedUseCase>()() } }.awaitAll().all { it is C2Result.Success })
            assertEquals(1, server("/api/v1/vaults").getJSONArray("vaults").length())
            koin.get<VaultModelRepository>().vaultModels.first()!!.list.single().id
        }
        val id = created(login("Mail"))
        open("Mail")
        menu("move_cipher")
        await("Move this item to the shared vault?")
        tag("c2_dialog_button_main_move").performClick()
        compose.waitUntil(30_000) { serverIds("/api/v1/ciphers").isEmpty() }
        val moved = serverIds("/api/v1/vaults/$vaultId/ciphers").single()
        assertTrue(moved != id)
        // The app reads it back from the vault, decrypted with the vault's key.
        compose.waitUntil(30_000) { koin.get<CipherRepository>().ciphers.value[moved]?.let { it.vaultId == vaultId && it.name == "Mail" } == true }
    }
}
