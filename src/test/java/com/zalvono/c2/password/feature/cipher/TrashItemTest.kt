/*
 * Drives an item's delete flow end to end: a login is created and opened, removed from its menu
 * and confirmed, then the test waits for the server's record to be trashed, the screen to close
 * and the list to drop the name.
 */
package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

/** "Remove" on an item's screen, confirmed, moves it to the server's trash; the screen closes and the list drops it. */
class TrashItemTest : ItemHost() {
    @Test
    fun removedItemIsTrashedOnTheServer() = launched {
        toVault()
        val id = created(login("Old forum"))
        open("Old forum")
        menu("delete_cipher")
        tag("c2_dialog_button_main_delete").performClick()
        // The server is checked first; the two UI waits after it each allow up to 30 seconds.
        compose.waitUntil(30_000) { vault.itemsBeside(id)[id]!!["trashed"] == true }
        compose.waitUntil(30_000) { !shown("c2_icon_button_main_edit_cipher") }
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Old forum").fetchSemanticsNodes().isEmpty() }
    }
}
