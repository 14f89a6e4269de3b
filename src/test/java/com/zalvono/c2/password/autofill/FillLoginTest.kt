package com.zalvono.c2.password.autofill

import android.app.Activity
import android.content.ClipboardManager
import android.service.autofill.Dataset
import android.view.autofill.AutofillManager
import com.zalvono.c2.password.AutofillActivity
import com.zalvono.c2.password.core.common.cipher.TotpGenerator
import com.zalvono.c2.password.core.model.autofill.AutofillAction
import com.zalvono.c2.password.data.autofillcipher.repository.AutofillCipherRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 48: with an unlocked vault, a fill request for example.com's login form offers the vault's logins for that site,
 * ranked (own site before a site sharing its sign-in, whatever the names; others left out), then search and add; choosing
 * one fills username and password and copies its TOTP code.
 */
class FillLoginTest : AutofillHost() {
    @Test
    fun aSavedLoginIsOfferedAndChoosingItFillsTheForm() = launched {
        toVault()
        val totp = "JBSWY3DPEHPK3PXP"
        val mail = saveLogin("Work mail", "https://mail.example.com", "alice@example.com", "s3cret-1", totp)
        val shared = saveLogin("Archive", "https://example-login.com", "alice", "s3cret-2")
        saveLogin("Other", "https://other.org", "bob", "s3cret-3")
        // The app's cache of logins for autofill, kept by the home screen, takes them in.
        val cache = GlobalContext.get().get<AutofillCipherRepository>()
        compose.waitUntil(30_000) { runBlocking { cache.autofillCiphers.first().size } == 3 }

        val datasets = fill().datasets!!
        assertEquals(
            listOf(AutofillAction.Fill(mail), AutofillAction.Fill(shared), AutofillAction.Search("example.com"), AutofillAction.Create("example.com")),
            datasets.map { it.intent().action() },
        )

        val activity = Robolectric.buildActivity(AutofillActivity::class.java, datasets[0].intent()).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val filled = shadowOf(activity).resultIntent.getParcelableExtra<Dataset>(AutofillManager.EXTRA_AUTHENTICATION_RESULT)!!
        assertEquals(listOf("alice@example.com", "s3cret-1"), filled.texts())
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals(TotpGenerator.generateFrom(totp), clip)
    }
}
