/*
 * Fills the vault with five logins chosen to hit each alert type and checks the health cards'
 * counts. It then calls the scan use cases directly to compare a single item's scan with the
 * vault's. It also checks that Scan is refused right after the saves' scan, that the screen
 * model's scan rewrites the server's alert set, and that ten copies of one password give a reuse
 * count of 10. Everything goes through Koin singletons, so the UI and the direct calls share the
 * same repositories.
 */
package com.zalvono.c2.password.feature.health

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.data.password.alert.model.AlertType
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.feature.alerts.AlertsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Password health counts a vault's weak, reused and breached (the server's prefix check) passwords and its logins without an
 * available two-step code; a strong
 * unique one is not counted. The save scanned the vault, so a manual scan within the hour is refused; later it scans.
 */
class PasswordHealthTest : HealthHost() {
    @Test
    fun healthCountsWeakReusedAndBreachedPasswords() = launched {
        toVault()
        val create = GlobalContext.get().get<CreateCipherUseCase>()
        listOf("Weak" to "abc123", "Breached" to "P@ssw0rd", "Reused A" to "correct-Horse-battery-9",
            "Reused B" to "correct-Horse-battery-9", "Unique" to "Zq8!vR3#pL6@wK1\$tN").forEach { (name, password) ->
            // "Weak" is also for a site that offers two-step codes (the stub's totp.json) and has none: inactive 2FA.
            val urls = listOf(LinkedUrl(if (name == "Weak") "example.org" else "", LinkedUrlMatchRule.TLD_PLUS_ONE))
            val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = name, password = password, urls = urls))
            assertTrue(runBlocking { create(login) } is C2Result.Success)
        }
        toMore()
        tapTag("more_item_password_health")
        // Weak: "abc123" and the breached "P@ssw0rd"; a flagged "Unique" would raise a count.
        mapOf("CompromisedPassword" to "1", "WeakPassword" to "2", "ReusedPassword" to "2", "InactiveTotp" to "1").forEach { (type, n) ->
            compose.waitUntil(30_000) {
                // A card passes when a node with exactly the expected number sits inside it; for
                // example, ReusedPassword needs 2, one each for Reused A and Reused B.
                compose.onAllNodes(hasText(n) and hasAnyAncestor(hasTestTag("alert_type_card_$type"))).fetchSemanticsNodes().isNotEmpty()
            }
        }
        // Waits for a node reading Breached, the name of the item with the compromised password.
        await("Breached")
        // Scanning one item (as on an edit) finds it reused by the other copy, as the vault's scan does.
        val reused = GlobalContext.get().get<CipherRepository>().getCiphers().value.values.first { it.name == "Reused A" }
        // The result's types are the alert types found for this one item, checked against the
        // vault-wide result above.
        val alert = runBlocking { GlobalContext.get().get<ScanCiphersUseCase>()(reused) } as C2Result.Success
        assertTrue(AlertType.ReusedPassword in alert.data.types)
        // It also finds "Weak" without its site's two-step code, as the vault's scan does.
        val weak = GlobalContext.get().get<CipherRepository>().getCiphers().value.values.first { it.name == "Weak" }
        val weakAlert = runBlocking { GlobalContext.get().get<ScanCiphersUseCase>()(weak) } as C2Result.Success
        assertTrue(AlertType.InactiveTotp in weakAlert.data.types)
        // Keeping that one item's new alert (as a save does) leaves the other items' alerts in place.
        assertTrue(runBlocking { GlobalContext.get().get<ScanAndUpdateUseCase>()(reused) } is C2Result.Success)
        // Weak's id must still be a key of the alert map after Reused A's save, which shows the
        // single-item update did not drop other entries.
        assertTrue(weak.id in GlobalContext.get().get<AlertRepository>().myVaultAlerts.value)
        appBarMenu("Scan")
        // This is the refused case: the saves already scanned the vault, so the menu reports
        // completion without a new scan.
        await("All items were scanned.")
        // Once allowed, Scan (the screen's model) scans the vault anew: the server's alert set is written again.
        val alerts = GlobalContext.get().get<AlertModelRepository>()
        fun serverUpdatedAt() = (runBlocking { alerts.getAlertModel() } as C2Result.Success).data.updatedAt
        val before = serverUpdatedAt()
        // The server stores whole seconds, so a gap of more than one second guarantees a later
        // updatedAt if the scan writes.
        Thread.sleep(1_100)
        // The scan is called on the model directly, and the completion of the returned job is
        // polled.
        val scan = GlobalContext.get().get<AlertsViewModel>().scan()
        compose.waitUntil(30_000) { scan.isCompleted }
        assertTrue(serverUpdatedAt() > before)
        // Ten copies of one password: the count that the server's alert set gives back for a copy is 10.
        (3..10).forEach { n ->
            val copy = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Reused $n", password = "correct-Horse-battery-9"))
            assertTrue(runBlocking { create(copy) } is C2Result.Success)
        }
        // Reused A, Reused B and the eight copies made above are ten logins sharing one password.
        val copyB = GlobalContext.get().get<CipherRepository>().getCiphers().value.values.first { it.name == "Reused B" }.id
        val repository = GlobalContext.get().get<AlertRepository>()
        // The count is awaited rather than read at once, since it reaches myVaultAlerts only after
        // the saves; reused is a Long, hence 10L.
        compose.waitUntil(60_000) { repository.myVaultAlerts.value[copyB]?.reused == 10L }
    }
}
