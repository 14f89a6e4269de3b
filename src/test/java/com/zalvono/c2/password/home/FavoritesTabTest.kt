/*
 * Creates a plain login and a favourite one, deletes the favourite through its long-press menu and
 * checks that the server marks it trashed. The test waits for Mail and expects no Bank node, so
 * only the favourite is listed.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import com.zalvono.c2.password.feature.cipher.ItemHost
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Favorite tab lists the favourite items only; deleting one from its menu moves it out of the list. */
class FavoritesTabTest : ItemHost() {
    @Test
    fun favoriteTabListsFavoritesAndDeletesOne() = launched {
        toVault()
        created(login("Bank"))
        // CipherMeta(true) marks this copy as a favourite; Bank keeps the default meta.
        val id = created(login("Mail").copy(meta = CipherMeta(true)))
        await("Mail")
        assertTrue(compose.onAllNodes(hasText("Bank")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Mail").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        // The confirmation dialog's own Delete button.
        compose.onNodeWithText("DELETE").performClick()
        // The empty-state text shows once no favourite is left in the list.
        await("No favorites yet.")
        // The server holds the item as trashed.
        compose.waitUntil(10_000) { vault.itemsBeside(id)[id]?.get("trashed") == true }
    }
}
