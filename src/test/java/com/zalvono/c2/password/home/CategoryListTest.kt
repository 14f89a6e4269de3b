/*
 * Drives one category list through sorting, the favourite filter and deletion. Two logins are
 * created directly with CreateCipherUseCase, and only Mail is marked favourite. The test then
 * opens All items from the Category tab. top reads a node's top edge in root coordinates, so
 * comparing two names checks their order on screen: Bank is above Mail at first and below it after
 * the reverse sort. The favourite filter must hide Bank, and Mail is then deleted from its
 * long-press menu.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.meta.CipherMeta
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** A category's list sorts by name both ways, filters to favourites, and deletes an item from its menu. */
class CategoryListTest : SignInHost() {
    // Its own stub certificate folder: other JVMs rewrite the shared trust store while this one reads it.
    init { System.setProperty("stubs.out", "/tmp/c2-stubs-CategoryListTest") }

    /**
     * onNodeWithText fails unless exactly one node shows the name, so each name must appear once
     * when top is called.
     */
    private fun top(name: String) = compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun categoryListSortsFiltersAndDeletes() = launched {
        toVault()
        val create = GlobalContext.get().get<CreateCipherUseCase>()
        runBlocking {
            create(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Bank")))
            // CipherMeta(true) makes Mail the only favourite, which the filter step relies on.
            create(Cipher.empty(CipherType.Login, "my-vault").copy(data = LoginCipherData(name = "Mail"), meta = CipherMeta(true)))
        }
        compose.onAllNodesWithText("Category")[0].performClick()
        await("All items")
        compose.onNodeWithText("All items").performClick()
        await("Mail")
        // A smaller top means higher on screen, so Bank comes before Mail in the default order.
        assertTrue(top("Bank") < top("Mail"))
        compose.onNodeWithContentDescription("More").performClick()
        await("Sort reverse alphabetically")
        compose.onNodeWithText("Sort reverse alphabetically").performClick()
        // waitForIdle lets the list recompose in the new order before positions are read.
        compose.waitForIdle()
        assertTrue(top("Mail") < top("Bank"))
        compose.onNodeWithTag("c2_filter_button_tag_filter").performClick()
        // The bottom sheet's favourite entry is awaited before the click, since the sheet is not
        // shown at once.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("filter_bottom_sheet_tag_favorite")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("filter_bottom_sheet_tag_favorite").performClick()
        compose.onNodeWithTag("c2_dialog_button_main_filter_bottom_sheet_confirm").performClick()
        // Bank leaves the list because it is not a favourite.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Bank")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Mail").performTouchInput { longClick() }
        await("Delete")
        compose.onNodeWithText("Delete").performClick()
        // "DELETE" is the confirmation dialog's button, separate from the menu's "Delete".
        await("DELETE")
        compose.onNodeWithText("DELETE").performClick()
        // The poll passes once no node shows Mail, meaning the deleted item has left the filtered
        // list.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Mail")).fetchSemanticsNodes().isEmpty() }
    }
}
