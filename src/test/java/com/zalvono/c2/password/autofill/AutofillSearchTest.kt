/*
 * Covers the two screens that the fill prompt's Search and Create entries open. prompt() asks the
 * service for a fill, finds the dataset carrying the wanted action, launches its intent for a
 * result and, after the test's steps close the screen, reads back the dataset returned as the
 * authentication result. The test then checks what gets filled, and that a login added from the
 * prompt exists in the repository and on the stub server.
 */
package com.zalvono.c2.password.autofill

import android.service.autofill.Dataset
import android.view.autofill.AutofillManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.zalvono.c2.password.AutofillActivity
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** From the fill prompt, search the vault and fill the login found, or add a new login, which is saved and filled. */
class AutofillSearchTest : AutofillHost() {
    /**
     * Waits until a node with the test tag exists in the unmerged tree, then returns that node;
     * the tagged fields sit inside merged composables.
     */
    private fun tag(tag: String) =
        until { compose.onAllNodes(hasTestTag(tag), true).fetchSemanticsNodes().isNotEmpty() }.let { compose.onNodeWithTag(tag, true) }

    // The user picks an entry of the fill prompt and works in the screen it opens; returns what then gets filled.
    private fun prompt(entry: AutofillAction, steps: () -> Unit): List<String?> {
        // Each dataset's authentication intent carries its action; first() fails when the prompt
        // offers no entry with this action.
        val intent = fill().datasets!!.map { it.intent() }.first { it.action() == entry }
        // use() closes the scenario even when a step fails.
        return ActivityScenario.launchActivityForResult<AutofillActivity>(intent).use { screen ->
            steps()
            screen.awaitClosed()
            // The screen returns the dataset to fill under the authentication result extra; its
            // texts are the username, then the password.
            screen.result.resultData.getParcelableExtra<Dataset>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!.texts()
        }
    }

    @Test
    fun aLoginFoundBySearchOrAddedThereIsFilled() = launched {
        toVault()
        saveLogin("Work mail", "https://mail.example.com", "alice@example.com", "s3cret-1")
        saveLogin("Bank", "https://bank.org", "alice", "s3cret-2")
        // The search screen opens with the site's login, which has to appear before the query is
        // typed.
        val found = prompt(AutofillAction.Search("example.com")) {
            until { compose.onAllNodes(hasText("Work mail")).fetchSemanticsNodes().isNotEmpty() }
            // Typing a query finds the Bank login even though it does not belong to example.com,
            // and tapping it fills it.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("bank")
            compose.onNodeWithText("Bank").performClick()
        }
        assertEquals(listOf("alice", "s3cret-2"), found)

        // The Create screen starts an empty login that the user types in and saves.
        val added = prompt(AutofillAction.Create("example.com")) {
            tag("c2_text_field_main_username_true").performTextInput("carol")
            tag("c2_text_field_main_password_true").performTextInput("Pa55-word-9")
            tag("c2_text_button_main_save").performClick()
        }
        assertEquals(listOf("carol", "Pa55-word-9"), added)
        // Saved on the server, named after and linked to the site of the form.
        val shop = GlobalContext.get().get<CipherRepository>().ciphers.value.values.single { it.loginData.username == "carol" }
        // The new login takes the form's domain both as its name and as its first URL.
        assertEquals("example.com" to "example.com", shop.name to shop.loginData.firstUrl)
        // The server knows the new item, and it is listed last among the items beside it.
        assertEquals(shop.id, StubServer.shared.backend.password.itemsBeside(shop.id).keys.last())
    }
}
