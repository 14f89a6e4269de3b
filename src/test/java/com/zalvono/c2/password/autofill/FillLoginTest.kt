/*
 * Fills example.com's login form from an unlocked vault. Three logins are saved and the test waits
 * until the autofill cache holds all three before asking for a fill. It then checks which entries
 * are offered and in which order, opens the first one to see what gets filled and that the TOTP
 * code lands on the clipboard, and repeats the request with an inline suggestions request to check
 * the chips and their switch in the preferences.
 */
package com.zalvono.c2.password.autofill

import android.app.Activity
import android.content.ClipboardManager
import android.service.autofill.Dataset
import android.util.Size
import android.view.autofill.AutofillManager
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.inline.InlinePresentationSpec
import androidx.autofill.inline.v1.InlineSuggestionUi
import com.zalvono.c2.password.AutofillActivity
import com.zalvono.c2.password.core.common.cipher.TotpGenerator
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * With an unlocked vault, a fill request for example.com's login form offers the vault's logins for that site,
 * ranked (own site before a site sharing its sign-in, whatever the names; others left out), then search and add; choosing
 * one fills username and password and copies its TOTP code.
 */
class FillLoginTest : AutofillHost() {
    @Test
    fun aSavedLoginIsOfferedAndChoosingItFillsTheForm() = launched {
        toVault()
        val totp = "JBSWY3DPEHPK3PXP"
        // A subdomain of example.com with a TOTP secret, so this login should come first.
        val mail = saveLogin("Work mail", "https://mail.example.com", "alice@example.com", "s3cret-1", totp)
        // The site sharing example.com's sign-in ranks second, after the own site, whatever the
        // names say.
        val shared = saveLogin("Archive", "https://example-login.com", "alice", "s3cret-2")
        // Matches nothing in the form's site, so it is left out.
        saveLogin("Other", "https://other.org", "bob", "s3cret-3")
        // The app's cache of logins for autofill, kept by the home screen, takes them in.
        val cache = GlobalContext.get().get<AutofillCipherRepository>()
        // The fill request reads this cache, so it must hold all three logins before asking.
        compose.waitUntil(30_000) { runBlocking { cache.autofillCiphers.first().size } == 3 }

        val datasets = fill().datasets!!
        // Four datasets: the two matching logins, then Search and Create.
        assertEquals(
            listOf(AutofillAction.Fill(mail), AutofillAction.Fill(shared), AutofillAction.Search("example.com"), AutofillAction.Create("example.com")),
            datasets.map { it.intent().action() },
        )

        // With the vault unlocked, a Fill entry answers on create with no screen, setting
        // RESULT_OK and the filled dataset.
        val activity = Robolectric.buildActivity(AutofillActivity::class.java, datasets[0].intent()).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val filled = shadowOf(activity).resultIntent.getParcelableExtra<Dataset>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!
        assertEquals(listOf("alice@example.com", "s3cret-1"), filled.texts())
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        // Generated here from the same secret, so the comparison holds only while both fall in the
        // same time step.
        assertEquals(TotpGenerator.generateFrom(totp), clip)

        // With the keyboard's inline request each entry is also a chip (the login's name), then a pinned icon; switched
        // off in the settings (inline autofill, on by default) the same request gets none.
        val inline = InlineSuggestionsRequest.Builder(listOf(InlinePresentationSpec.Builder(Size(100, 40), Size(400, 40)).build())).build()
        // With the inline request the service adds a fifth dataset; every dataset must carry a
        // chip.
        val chips = fill(inline).datasets!!.map { it.getFieldInlinePresentation(0)!! }
        assertEquals("Work mail", InlineSuggestionUi.fromSlice(chips[0].slice)!!.title.toString())
        // Only the last entry, the extra icon, is pinned.
        assertEquals(listOf(false, false, false, false, true), chips.map { it.isPinned })
        runBlocking { GlobalContext.get().get<PreferencesRepository>().updatePreferences { it.copy(inlineAutofill = false) } }
        // The same request now gets datasets without inline presentations.
        assertNull(fill(inline).datasets!![0].getFieldInlinePresentation(0))
    }
}
