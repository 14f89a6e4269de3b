/*
 * Checks the autosave sheet that the service starts when a login form is submitted. autosave()
 * submits the form through AutofillHost, launches the returned intent, taps the given button and
 * waits for the sheet to finish. The test then checks the local repository and the stub server: a
 * first submit creates an item, a second submit with another password updates the same item and
 * leaves one history entry. A payload without a username is then opened directly to check what the
 * sheet shows.
 */
package com.zalvono.c2.password.autofill

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.zalvono.c2.password.AutosaveActivity
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

/** A submitted login form with a new password is saved as a new item; a changed password updates that item. */
class AutosaveTest : AutofillHost() {
    // The user submits the form, and taps the button of the autosave sheet that opens; the sheet then closes itself.
    private fun autosave(username: String, password: String, button: String) =
        ActivityScenario.launch<AutosaveActivity>(submit(username, password)).use { sheet ->
            until { compose.onAllNodes(hasTestTag(button)).fetchSemanticsNodes().isNotEmpty() }
            // The button's tag picks save or update, and each appears only on its own kind of
            // sheet.
            compose.onNodeWithTag(button).performClick()
            // The sheet finishes on its own after the tap; the scenario is closed only afterwards.
            sheet.awaitClosed()
        }

    @Test
    fun aNewPasswordIsSavedAndAChangedOneUpdatesTheItem() = launched {
        toVault()
        val ciphers = GlobalContext.get().get<CipherRepository>().ciphers
        // No login has this username yet, so the sheet offers save.
        autosave("alice@example.com", "first-s3cret", "c2_button_save_button")
        val saved = ciphers.value.values.single { it.loginData.username == "alice@example.com" }
        assertEquals("first-s3cret", saved.loginData.password)
        val server = StubServer.shared.backend.password
        // The server holds exactly this one item beside it.
        assertEquals(setOf(saved.id), server.itemsBeside(saved.id).keys)

        // The same username with another password makes the sheet offer update instead.
        autosave("alice@example.com", "second-s3cret", "c2_button_update_button")
        // getValue throws when the update created a new id instead of changing this one.
        assertEquals("second-s3cret", ciphers.value.getValue(saved.id).loginData.password)
        // The server keeps the replaced version as the item's history.
        assertEquals(1, server.historyOf(saved.id).size)

        // A form with only a password field: the sheet shows no username, and not the password in its place.
        val passwordOnly = AutosavePayload("example.org", username = null, password = "only-s3cret")
        ActivityScenario.launch<AutosaveActivity>(AutosaveActivity.getIntent(context, passwordOnly)).use {
            // The username row still appears, but empty.
            until { compose.onAllNodes(hasTestTag("autosave_candidate_username")).fetchSemanticsNodes().isNotEmpty() }
            // The substring match catches the password placed anywhere in the sheet, even inside a
            // longer text.
            assertTrue(compose.onAllNodesWithText("only-s3cret", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }
}
