package com.zalvono.c2.password.feature.cipher

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zalvono.c2.password.auth.SignInHost
import org.junit.Test

/** Job 24: a login typed in the editor opened from the vault's add button is saved and then shown. */
class CreateLoginTest : SignInHost() {
    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    private fun tag(tag: String) = compose.waitUntil(30_000) { shown(tag) }.let { compose.onNodeWithTag(tag, useUnmergedTree = true) }

    @Test
    fun loginFromTheAddButtonIsSavedAndShown() = launched {
        signIn()
        createKey()
        compose.onNodeWithText("Next").performClick()
        await("Welcome")
        compose.onNodeWithText("Done").performClick()
        // The vault opens on Favorite, which has no add button; Category has the speed dial.
        tag("c2_bottom_navigation_item_main_Category_false").performClick()
        tag("c2_speed_dial_main").performClick()
        tag("Login").performClick()
        tag("c2_text_field_main_display_name_true").performTextInput("My Bank")
        tag("c2_text_field_main_username_true").performTextInput("someone")
        tag("c2_text_field_main_password_true").performTextInput("Pa55-word-9")
        tag("c2_text_button_main_save").performClick()
        compose.waitUntil(30_000) { !shown("cipher_edit_screen") }
        await("My Bank")
    }
}
