/*
 * Opens an item's tag picker, types a new name, creates the tag from the offered row and saves.
 * The server's copy of the item must then hold exactly one tag id, and the screen must show Work.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import com.zalvono.c2.password.feature.cipher.ItemHost
import org.junit.Test

/** From an item, the tag picker creates a tag by its typed name, applies it, and the item keeps it on the server. */
class TagPickerTest : ItemHost() {
    @Test
    fun quickCreatedTagIsAppliedToTheItem() = launched {
        toVault()
        val id = created(login("Mail"))
        open("Mail")
        tag("c2_outlined_button_apply_tags_main").performClick()
        tag("tag_select_screen")
        compose.onNode(hasSetTextAction()).performTextInput("Work")
        await("Create tag \"Work\"")
        compose.onNodeWithText("Create tag \"Work\"").performClick()
        // SAVE turns on once the created tag is selected (the typed "Work" shows before the tag exists).
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("SAVE") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("SAVE").performClick()
        // tag_ids must be a list of size one; a missing or non-list value keeps the poll waiting.
        compose.waitUntil(30_000) { vault.itemsBeside(id)[id]?.get("tag_ids").let { it is List<*> && it.size == 1 } }
        await("Work")
    }
}
