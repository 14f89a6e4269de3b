/*
 * Sets up a business member and a colleague who share two tenant vaults, with one item by the
 * colleague in the first. It then signs in, activates and opens that item. In turn it checks the
 * share dialog, and that an edit leaves one history entry naming the colleague. It checks that a
 * clone lands beside the item, that only links to named recipients are allowed, that a link
 * resolves, that the item then shows as shared by this user, and that a move keeps its history.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.cipher.CloneCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.MoveCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.history.GetCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.share.RefreshSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.SaveSharedCipherUseCase
import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.CipherSaveRequest
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.password.cipher.model.share.LinkExpiration
import com.zalvono.c2.password.data.password.cipher.model.share.SecurityOptions
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.model.share.SharingType
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.model.CipherModifier
import com.zalvono.c2.password.feature.share.ItemHost
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer
import stubs.server.Tenant

/**
 * A business member's tenant-vault item (the use cases' tenant branches): after an edit, its history names
 * the colleague who wrote the earlier version; a duplicate stays in the tenant vault; links go to named recipients only
 * (the admin has not allowed "anyone" links), one resolves to the item and the app marks it shared; a move to another
 * tenant vault carries its history, re-encrypted with that vault's key.
 */
class TenantItemTest : ItemHost() {
    /**
     * Runs a use case on the test thread and casts its result to Success, so an error result fails
     * the test with a ClassCastException and a success yields its data.
     */
    private fun <T> done(block: suspend () -> C2Result<T>) = (runBlocking { block() } as C2Result.Success).data

    @Test
    fun tenantItemIsEditedDuplicatedSharedAndMoved() {
        val me = "keeper@globex.example"
        val colleague = "colleague@globex.example"
        val tenant = Tenant("Globex")
        val backend = StubServer.shared.backend
        val code = backend.encryptionKey.addC2User(me, tenant)
        backend.pay.setPlan(backend.account(me).id, "business")
        val sales = vault.addTenantVault(tenant, "Sales", me, colleague)
        val ops = vault.addTenantVault(tenant, "Ops", me, colleague)
        val id = vault.addTenantVaultItem(sales, colleague, "login", """{"name":"Door code","password":"Pa55-word-9"}""")
        signIn(ApplicationProvider.getApplicationContext(), me)
        launched {
            activate(code)
            welcomed()
            open("Door code")
            tag("c2_icon_button_main_share_cipher").performClick()
            // The rule field is only looked up, not tapped: it has to exist before the dialog is
            // closed.
            tag("c2_text_field_main_share_rule_false")
            tag("c2_icon_button_main_close").performClick()

            done { koin.get<UpdateCipherUseCase>()(local(id).copy(data = LoginCipherData(name = "Gate code", password = "Pa55-word-9"))) }
            // single() requires exactly one earlier version, the one the colleague wrote before
            // this edit.
            val earlier = done { koin.get<GetCipherHistoryUseCase>()(id) }.single()
            assertEquals("Door code" to colleague, earlier.data.name to (earlier.modifier as CipherModifier.User).name)

            val copy = done { koin.get<CloneCiphersUseCase>()(local(id)) }
            // The clone keeps the edited name with a " (1)" suffix and stays in the source vault.
            assertEquals("Gate code (1)" to sales, copy.name to copy.vaultId)
            assertTrue(copy.id in vault.itemsBeside(id))

            val share = koin.get<ShareCipherUseCase>()
            // Both link requests differ only in sharing type: three-hour expiry, this user as the
            // only named recipient, no OTP check and no view-once.
            fun to(type: SharingType) = ShareOptions(LinkExpiration.ThreeHours, type, listOf(me), SecurityOptions(otpVerify = false, viewOnce = false))
            assertTrue(runBlocking { share(local(id), to(SharingType.Anyone)) } is C2Result.Error)
            val link = done { share(local(id), to(SharingType.Specific)) }
            val received = done { koin.get<SaveSharedCipherUseCase>()(CipherSaveRequest(link.code, link.key, 1)) }
            // A link whose key part was cut off gives an error result, not a crash.
            assertTrue(runBlocking { koin.get<SaveSharedCipherUseCase>()(CipherSaveRequest(link.code, "", 1)) } is C2Result.Error)
            // Waits until the cipher repository holds the received id under the edited name, which
            // shows that the link resolved to this item.
            compose.waitUntil(10_000) { koin.get<CipherRepository>().ciphers.value[received]?.name == "Gate code" }
            done { koin.get<RefreshSharedCiphersUseCase>()() }
            assertTrue(local(id).shareStatus.isSharedByMe)

            val moved = done { koin.get<MoveCiphersUseCase>()(local(id), ops) }
            // The moved item must carry the target vault and no longer sit beside the clone, which
            // stayed in the source vault.
            assertTrue(moved.vaultId == ops && id !in vault.itemsBeside(copy.id))
            // History read under the moved id must still hold the name from before the edit.
            assertEquals("Door code", done { koin.get<GetCipherHistoryUseCase>()(moved.id) }.single().data.name)
        }
    }
}
