/*
 * Creates, renames and deletes a personal tag from the tag list under More, checking each step
 * against the server. serverTags reads the backend's personal tags keyed by id. The new tag's id
 * is the one key absent before creation, and its row's test tag embeds that id. A rename must keep
 * the id and change the stored data. A delete must remove the id from the server and the row from
 * the list.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.zalvono.c2.password.feature.health.HealthHost
import org.junit.Test
import stubs.server.StubServer

/** From More, the tag list creates a personal tag, renames it and deletes it; the server keeps each step. */
class TagManagementTest : HealthHost() {
    private fun serverTags() = StubServer.shared.backend.password.personalTagsById()

    @Test
    fun createRenameAndDeleteATag() = launched {
        toVault()
        // Keys present before creation; the set difference below isolates the new tag's id.
        val before = serverTags().keys
        toMore()
        tapTag("more_item_tag_management")
        tapTag("c2_icon_button_main_add_tag")
        await("Tag name")
        compose.onNode(hasSetTextAction()).performTextInput("Work")
        tap("SAVE")
        compose.waitUntil(30_000) { (serverTags().keys - before).size == 1 }
        // single() fails unless exactly one tag was added.
        val id = (serverTags().keys - before).single()
        // The stored data before the rename, compared below to show that the rename changed it.
        val sealed = serverTags()[id]!!["data"]
        // The list shows the tag's row once the editor has closed.
        val row = hasTestTag("c2_base_list_item_main_$id")
        compose.waitUntil(30_000) { compose.onAllNodes(row and hasAnyDescendant(hasText("Work"))).fetchSemanticsNodes().isNotEmpty() }
        tapTag("c2_base_list_item_main_$id")
        await("Tag name")
        // Clearing first keeps "Work" from being joined with the typed "Home".
        compose.onNode(hasSetTextAction()).run { performTextClearance(); performTextInput("Home") }
        tap("SAVE")
        // Renamed in place: the same tag, its sealed name changed.
        compose.waitUntil(30_000) { serverTags()[id]?.get("data").let { it != null && it != sealed } }
        compose.waitUntil(30_000) { compose.onAllNodes(row and hasAnyDescendant(hasText("Home"))).fetchSemanticsNodes().isNotEmpty() }
        // The long press is sent as a semantics action, not as a touch gesture.
        compose.onNode(row).performSemanticsAction(SemanticsActions.OnLongClick)
        tap("Delete")
        await("Delete tag")
        tap("DELETE")
        compose.waitUntil(30_000) { id !in serverTags() }
        compose.waitUntil(30_000) { compose.onAllNodes(row).fetchSemanticsNodes().isEmpty() }
    }
}
