package com.zalvono.c2.password.feature.share

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.priridor.c2.password.core.domain.vault.EnsureVaultCreatedUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.repository.VaultModelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** Job 28: a Plus owner moves an item from My Vault into the Plus vault through the item's menu; the server holds it there. */
class MoveToVaultTest : SignInHost() {
    private val koin get() = GlobalContext.get()

    /** The server's items of a container, read as another client would. */
    private fun serverIds(path: String) = koin.get<OkHttpClient>()
        .newCall(Request.Builder().url("https://password.us.cloud.example$path").build()).execute()
        .use { JSONObject(it.body!!.string()).getJSONArray("ciphers") }
        .let { list -> (0 until list.length()).map { list.getJSONObject(it).getString("id") } }

    private fun tag(tag: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        .let { compose.onNodeWithTag(tag, useUnmergedTree = true) }

    @Test
    fun itemMovesToThePlusVault() = launched {
        toVault()
        val vaultId = runBlocking {
            // Only the test's own call to the billing stand-in makes the account Plus; the app then refreshes and
            // creates its Plus vault as it does after an unlock.
            StubServer.shared.backend.pay.setPlan(koin.get<AccountRepository>().account.first()!!.passwordUser.id, "plus")
            assertTrue(koin.get<RefreshUseCase>()() is C2Result.Success)
            assertTrue(koin.get<EnsureVaultCreatedUseCase>()() is C2Result.Success)
            val login = Cipher.empty(CipherType.Login, MyVault.ID).copy(data = LoginCipherData(name = "Mail"))
            assertTrue(koin.get<CreateCipherUseCase>()(login) is C2Result.Success)
            koin.get<VaultModelRepository>().vaultModels.first()!!.list.single().id
        }
        val id = serverIds("/api/v1/ciphers").single()
        tag("c2_bottom_navigation_item_main_Category_false").performClick()
        await("All items")
        compose.onNodeWithText("All items").performClick()
        await("Mail")
        compose.onNodeWithText("Mail").performClick()
        tag("c2_icon_button_main_more").performClick()
        await("Move to another vault")
        compose.onNodeWithText("Move to another vault").performClick()
        await("Move this item to the shared vault?")
        tag("c2_dialog_button_main_move").performClick()
        compose.waitUntil(30_000) { serverIds("/api/v1/ciphers").isEmpty() }
        val moved = serverIds("/api/v1/vaults/$vaultId/ciphers").single()
        assertTrue(moved != id)
        // The app reads it back from the vault, decrypted with the vault's key.
        compose.waitUntil(30_000) { runBlocking { koin.get<CipherRepository>().ciphers.first()[moved] }?.let { it.vaultId == vaultId && it.name == "Mail" } == true }
    }
}
