/*
 * Toggles a login's favourite star on its screen and follows each change on the server. It polls
 * the item's meta field until the value differs from the one seen before the click. After each
 * change the app's refresh reads the mark back, and at the end the content's revision and history
 * must be untouched.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.performClick
import com.priridor.c2.password.core.domain.cipher.RefreshCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The star on an item's screen marks it favourite and back; the server keeps the mark (its meta), not a new version. */
class FavoriteItemTest : ItemHost() {
    // The item as the server has it now, read back through the app's own refresh.
    private fun serverFavorite(id: String) =
        (runBlocking { GlobalContext.get().get<RefreshCipherUseCase>()("my-vault", id) } as C2Result.Success).data.isFavorite

    @Test
    fun starMarksAndUnmarksTheItemOnTheServer() = launched {
        toVault()
        val id = created(login("Shop"))
        val revision = vault.itemsBeside(id)[id]!!["cipher_last_modified_at"]
        // A lambda, so each call reads the server's current meta.
        val meta = { vault.itemsBeside(id)[id]!!["meta"] }
        open("Shop")
        var sent = meta()
        // The tag's false suffix names the unmarked star; the true one appears once the item is
        // marked.
        tag("c2_icon_button_main_favorite_false").performClick()
        compose.waitUntil(30_000) { meta() != sent }
        assertTrue(serverFavorite(id))
        sent = meta()
        tag("c2_icon_button_main_favorite_true").performClick()
        compose.waitUntil(30_000) { meta() != sent }
        assertFalse(serverFavorite(id))
        // Waits for the unmarked star to show again, so the screen has caught up with the server.
        tag("c2_icon_button_main_favorite_false")
        // Only the meta changed: the content's revision and history stay as they were.
        assertEquals(revision, vault.itemsBeside(id)[id]!!["cipher_last_modified_at"])
        assertTrue(vault.historyOf(id).isEmpty())
    }
}
