/*
 * Creates a business member and a tenant vault it shares with a colleague, holding one of the
 * colleague's items, then signs in and activates. The member opens the category tab and All items
 * and must see the colleague's item. It then creates an item in that vault through
 * CreateCipherUseCase. On the server that item must sit beside the colleague's, and it must also
 * appear in the UI.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.Tenant

/**
 * Business vaults: a member sees the item a colleague saved in the vault its tenant's admin shared with them (the vault
 * key sealed with the tenant's pre-shared key), and saves one beside it, which the vault's server copy then holds.
 */
class TenantVaultTest : SignInHost() {
    @Test
    fun memberSeesAndSavesItemsOfItsTenantVault() {
        val backend = StubServer.shared.backend
        val tenant = Tenant("Initech")
        val code = backend.encryptionKey.addC2User("member@initech.example", tenant)
        backend.pay.setPlan(backend.account("member@initech.example").id, "business")
        val vaultId = backend.password.addTenantVault(tenant, "Sales", "member@initech.example", "colleague@initech.example")
        val seen = backend.password.addTenantVaultItem(vaultId, "colleague@initech.example", "login", """{"name":"Door code"}""")
        signIn(ApplicationProvider.getApplicationContext(), "member@initech.example")
        launched {
            activate(code)
            welcomed()
            // [0] takes the first of possibly several nodes with this text, where onNodeWithText
            // would throw on more than one.
            compose.onAllNodesWithText("Category")[0].performClick()
            await("All items")
            compose.onAllNodesWithText("All items")[0].performClick()
            await("Door code")
            val item = Cipher.empty(CipherType.Login, vaultId).copy(data = LoginCipherData(name = "Alarm"))
            // The cast to Success makes an error result fail the test; its data is the new item's
            // id, used to ask the server what sits beside it.
            val id = (runBlocking { GlobalContext.get().get<CreateCipherUseCase>()(item) } as C2Result.Success).data
            assertTrue(seen in backend.password.itemsBeside(id))
            await("Alarm")
        }
    }
}
