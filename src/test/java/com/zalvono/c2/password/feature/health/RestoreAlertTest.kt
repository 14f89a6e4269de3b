/*
 * Ignores a weak login's password alert through the use case, then restores it from the
 * ignored-alerts screen and checks both the UI and the server. After the restore, the weak card
 * must count 1 again. The server's ignore list, decrypted with the keychain for this item, must
 * then hold a single entry of 0.
 */
package com.zalvono.c2.password.feature.health

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import com.priridor.c2.password.core.domain.alert.IgnoreAlertUseCase
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.lock.repository.KeychainRepository
import com.zalvono.c2.password.data.password.alert.datasource.remote.RemoteAlertDataSource
import com.zalvono.c2.password.data.password.alert.model.AlertTypes
import com.zalvono.c2.password.data.password.alert.repository.AlertRepository
import com.zalvono.c2.password.data.password.alert.util.decrypt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The ignored-alerts list shows an item whose password alert was ignored; restoring it counts it again, and
 *  the server keeps it restored. */
class RestoreAlertTest : HealthHost() {
    @Test
    fun restoredAlertLeavesTheIgnoredListAndCountsAgain() = launched {
        toVault()
        val koin = GlobalContext.get()
        val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Forum", password = "abc123"))
        val id = (runBlocking { koin.get<CreateCipherUseCase>()(login) } as C2Result.Success).data
        // The alert ignored as the app ignores one.
        runBlocking {
            // Waits for the first emission that contains the new item's alert; the 10-second
            // timeout fails the test if the alert never appears.
            val alert = withTimeout(10_000) { koin.get<AlertRepository>().getAlerts().first { id in it } }.getValue(id)
            // The alert is ignored for the whole passwordRelated set, which is what Restore
            // password alert on the screen must undo.
            assertTrue(koin.get<IgnoreAlertUseCase>()(alert, AlertTypes.passwordRelated) is C2Result.Success)
        }
        toMore()
        tapTag("more_item_password_health")
        tapTag("c2_icon_button_main_ignored_password_alerts")
        await("Manage ignored alerts")
        await("Forum")
        tapTag("c2_icon_button_main_more")
        tap("Restore password alert")
        await("Password alert restored for \"Forum\".")
        // No items. confirms the list is empty once its only entry has been restored.
        await("No items.")
        tapTag("c2_icon_button_main_back")
        compose.waitUntil(10_000) {
            // Back on the health page, the weak card must show 1, which is the restored Forum.
            compose.onAllNodes(hasText("1") and hasAnyAncestor(hasTestTag("alert_type_card_WeakPassword"))).fetchSemanticsNodes().isNotEmpty()
        }
        // The server's ignore list, read as a sync reads it: the item's one entry ignores nothing any more.
        runBlocking {
            val keychain = koin.get<KeychainRepository>().getKeychain().first()!!
            val ignores = (koin.get<RemoteAlertDataSource>().getIgnoreAlertModel() as C2Result.Success).data.ignores
            // Each entry is decrypted with the item's id; the expected result is exactly one entry
            // whose value is 0.
            assertEquals(listOf(0L), ignores.map { keychain.decrypt(it, id).value })
        }
    }
}
