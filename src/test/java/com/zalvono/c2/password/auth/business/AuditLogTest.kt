/*
 * Sets up a business member whose tenant vault is shared with a colleague and holds one of the
 * colleague's items. The tenant's log options collect only password copies for that vault. After
 * sign-in and activation the test copies the item's password and waits for a local activity log.
 * It then waits out the cooldown and runs one send, and checks that the server got a
 * password-copied entry for that vault and item and that the local log is empty.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.priridor.c2.password.core.domain.activitylog.SendActivityLogsUseCase
import com.zalvono.c2.password.data.activitylog.repository.ActivityLogRepository
import com.zalvono.c2.password.feature.cipher.ItemHost
import com.zalvono.c2.password.push.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer
import stubs.server.Tenant
import stubs.server.obj

/**
 * A business member copies the password of a colleague's item in its tenant vault from the item screen; the
 * sender uploads the log (the tenant's admin collects password copies for that vault) and empties the local log.
 */
class AuditLogTest : ItemHost() {
    @Test
    fun copyInTenantVaultReachesTheServer() {
        val backend = StubServer.shared.backend
        val tenant = Tenant("Umbrella")
        val code = backend.encryptionKey.addC2User("auditor@umbrella.example", tenant)
        backend.pay.setPlan(backend.account("auditor@umbrella.example").id, "business")
        val vaultId = backend.password.addTenantVault(tenant, "Ops", "auditor@umbrella.example", "colleague@umbrella.example")
        val item = backend.password.addTenantVaultItem(vaultId, "colleague@umbrella.example", "login", """{"name":"Vpn","password":"Pa55-word-9"}""")
        // Only copy_password is true, and vault_ids narrows collection to the vault made above, so
        // the copy below is the one kind of event these options turn on.
        backend.password.collectLogOptions[tenant] =
            obj("autofill" to false, "copy_password" to true, "reveal_password" to false, "vault_ids" to listOf(vaultId))
        signIn(ApplicationProvider.getApplicationContext(), "auditor@umbrella.example")
        launched {
            activate(code)
            welcomed()
            open("Vpn")
            tag("c2_icon_button_main_copy_Password").performClick()
            val local = GlobalContext.get().get<ActivityLogRepository>()
            compose.waitUntil(10_000) { runBlocking { local.activityLogs.first() }.isNotEmpty() }
            // A log is due once it is older than the cooldown; then one tick of the once-a-minute sender.
            Thread.sleep(ActivityLogRepository.AUTOFILL_LOG_COOLDOWN.inWholeMilliseconds)
            // withTimeoutOrNull caps the send at 3 seconds; a timeout yields null, which is
            // ignored, so the assertions below decide the outcome.
            runBlocking { withTimeoutOrNull(3000) { GlobalContext.get().get<SendActivityLogsUseCase>()() } }
            assertTrue(backend.password.activityLogs.any {
                it["vault_id"] == vaultId && it["cipher_id"] == item && it["log_type"] == "cipher_password_copied"
            })
            assertTrue(runBlocking { local.activityLogs.first() }.isEmpty())
        }
    }
}
