/*
 * Creates two logins, searches with a partial keyword and checks that opening a result adds it to
 * the recent searches. Before typing, no Mail node may show, so the recent list starts without it.
 * The lower-case "mai" then matches "Mail" and not "Bank", so the match ignores case and needs
 * only part of the name.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalvono.c2.password.feature.cipher.ItemHost
import org.junit.Assert.assertTrue
import org.junit.Test

/** Search finds items by a keyword; an opened result shows among the recent searches afterwards. */
class SearchTest : ItemHost() {
    @Test
    fun searchFindsItemsAndRemembersOpenedOnes() = launched {
        toVault()
        for (name in listOf("Mail", "Bank")) created(login(name))
        compose.onNodeWithContentDescription("Search").performClick()
        await("Recent searches")
        // Checked before any search, so the later Mail under recent searches can only come from
        // opening it.
        assertTrue(compose.onAllNodes(hasText("Mail")).fetchSemanticsNodes().isEmpty())
        compose.onNode(hasSetTextAction()).performTextInput("mai")
        await("Mail")
        assertTrue(compose.onAllNodes(hasText("Bank")).fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Mail").performClick()
        // The item opens; back on the search screen with an empty keyword, it is a recent search.
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Back").performClick()
        // Clear empties the keyword, so the screen returns to recent searches instead of results.
        compose.onNodeWithContentDescription("Clear").performClick()
        await("Recent searches")
        await("Mail")
    }
}
