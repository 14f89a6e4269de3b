/*
 * Exercises a login's detail screen against the stub server, using an item created with a
 * password, a TOTP secret and one URL. The test reads the footer, reveals and copies the password,
 * copies it again from the row's long-press menu, waits for a code and follows the link. All steps
 * share one screen, so their order matters: the password is still revealed when the menu copy
 * runs, and that copy must still be marked sensitive. The clipboard, WorkManager and started
 * activities are all read from the Robolectric application.
 */
package com.zalvono.c2.password.feature.cipher

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText

/** An item's screen names who last modified it and when, hides the password until revealed, copies it (and schedules the clear), shows a TOTP code, opens its website. */
class ViewItemTest : ItemHost() {
    @Test
    fun itemScreenRevealsCopiesShowsCodeAndOpensSite() = launched {
        toVault()
        val data = LoginCipherData(name = "Mail", username = "someone", password = "Pa55-word-9", totp = "JBFHX9CSUMMI2IFV",
            urls = listOf(LinkedUrl("mail.example.com", LinkedUrlMatchRule.TLD_PLUS_ONE)))
        // Cipher.empty places the item in the vault named my-vault, and copy replaces only its
        // data with the login fields above.
        val id = created(Cipher.empty(CipherType.Login, "my-vault").copy(data = data))
        open("Mail")
        val app = ApplicationProvider.getApplicationContext<Application>()

        // The footer names the account that saved the item, and when.
        val name = StubServer.shared.backend.accounts[local(id).modifierId]!!.name
        // The modifier id and the time both come from the locally stored item, so the expected
        // text follows whatever the sync recorded rather than a fixed value.
        tag("last_modified_at").assertTextEquals("Modified by $name on ${local(id).lastModifiedTime}")

        // Before the reveal, no node carries the plain password as its text.
        assertTrue(compose.onAllNodesWithText("Pa55-word-9").fetchSemanticsNodes().isEmpty())
        tag("c2_icon_button_main_reveal_Password").performClick()
        await("Pa55-word-9")

        tag("c2_icon_button_main_copy_Password").performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Pa55-word-9", clip.getItemAt(0).text.toString())
        // The copy must enqueue work under this unique name; single() fails if there is none or
        // more than one.
        val clear = WorkManager.getInstance(app).getWorkInfosForUniqueWork("c2_password_clear_clipboard").get()
        assertEquals(WorkInfo.State.ENQUEUED, clear.single().state)

        // Copy from the row's menu marks the password sensitive, also while it is revealed.
        app.getSystemService(ClipboardManager::class.java)!!.clearPrimaryClip()
        // The clipboard was emptied just above, so the clip read below can only come from this
        // menu copy and not from the earlier button.
        tag("cipher_detail_item_password").performTouchInput { longClick() }
        tag("c2_menu_item_Copy").performClick()
        val menuClip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("Pa55-word-9", menuClip.getItemAt(0).text.toString())
        assertTrue(menuClip.description.extras.getBoolean(ClipDescription.EXTRA_IS_SENSITIVE))

        // The TOTP secret shows as a six-digit code in two halves.
        compose.waitUntil(30_000) {
            // The unmerged tree (true) is searched so the value node's own text is read; the regex
            // wants three digits, a space and three digits, such as 123 456.
            compose.onAllNodes(hasTestTag("cipher_detail_item_totp_value"), true).fetchSemanticsNodes()
                .any { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString()?.matches(Regex("\\d{3} \\d{3}")) == true }
        }

        tag("cipher_detail_item_url").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The URL was stored without a scheme; the started intent carries it with an http scheme
        // added.
        assertEquals("http://mail.example.com", opened.dataString)
    }
}
