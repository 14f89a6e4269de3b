/*
 * Creates one login, switches to the Category tab and waits for the All items row and for the
 * Login category that the new item brings.
 */
package com.zalvono.c2.password.home

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import com.zalvono.c2.password.feature.cipher.ItemHost
import org.junit.Test

/** The bottom bar's Category tab lists the vault's categories: all items, then each category that holds one. */
class CategoriesTabTest : ItemHost() {
    @Test
    fun categoryTabListsTheVaultsCategories() = launched {
        toVault()
        // An item saved as the app saves one, so the vault has a category to list.
        created(login("Mail"))
        // [0] takes the first node with that text, since more than one node can show "Category".
        compose.onAllNodesWithText("Category")[0].performClick()
        await("All items")
        await("Login")
    }
}
