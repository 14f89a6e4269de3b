/*
 * Drives the debug page against the stub server after signing in. An item is created and searched
 * for, debug mode is switched on, a push token is handed over and the device memory is set. Then
 * each debug button is tapped, and its effect is awaited through the app's repositories or the
 * stub backend's pairings. The token must exist before Pair is tapped, and the lock comes last
 * because it leaves the vault.
 */
package com.zalvono.c2.password.feature.health

import android.app.ActivityManager
import android.app.Application
import android.content.ClipboardManager
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.searchlog.repository.SearchLogRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The debug page (debug mode on) syncs from the server anew, clears recent searches, pairs and unpairs the device, and locks. */
class DebugToolsTest : HealthHost() {
    @Test
    fun debugToolsSyncClearPairAndLock() = launched {
        toVault()
        val koin = GlobalContext.get()
        val login = Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"))
        // The cast throws if creation did not succeed, which fails the test. The new item's id is
        // the result's data.
        val id = (runBlocking { koin.get<CreateCipherUseCase>()(login) } as C2Result.Success).data
        val searches = koin.get<SearchLogRepository>()
        runBlocking {
            // A logged search gives "Clear recent searches" something to remove.
            searches.addSearchLog(id)
            koin.get<PreferencesRepository>().updateSharedPreferences { it.copy(debugMode = true) }
        }
        // The push service hands the app a token, so the device can pair.
        @Suppress("UNCHECKED_CAST")
        val fcm = Class.forName("com.zalvono.sylibx.pushutil.global.internal.FcmService") as Class<FirebaseMessagingService>
        // create() runs the service's onCreate. onNewToken is then called directly, as the
        // platform calls it when a token is issued.
        Robolectric.buildService(fcm).create().get().onNewToken("fcm-debug")
        // The device reports its memory, and the copied debug info carries it.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // 8_000_000_000 is beyond Int range, so it is a Long literal, matching totalMem's type.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 8_000_000_000 })
        toMore()
        tapTag("more_item_about")
        tap("Debug")
        tap("Copy debug info")
        // "Copy debug info" puts a JSON object on the clipboard, and its first item is parsed
        // here.
        val json = JSONObject(app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(8_000_000_000, json.getJSONObject("ramInfo").getLong("total"))
        tap("Force sync")
        // Local data is cleared and the item comes back from the server.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Syncing...")).fetchSemanticsNodes().isEmpty() }
        // Waiting first for the progress text to vanish and then for the id shows that the sync
        // ran and refilled the repository.
        compose.waitUntil(30_000) { id in koin.get<CipherRepository>().getCiphers().value }
        tap("Clear recent searches")
        compose.waitUntil(10_000) { runBlocking { searches.searchLogs.first() }.isEmpty() }
        // The pairings map is taken once, and its values are read again on every poll.
        val pairings = StubServer.shared.backend.sns.pairings
        tap("Pair")
        compose.waitUntil(10_000) { pairings.values.any { it["registration_id"] == "fcm-debug" } }
        tap("Unpair")
        compose.waitUntil(10_000) { pairings.values.none { it["registration_id"] == "fcm-debug" } }
        tap("Force lock")
        await("Unlock")
    }
}
