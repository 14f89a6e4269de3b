/*
 * Raises the android minimum version in StubServer's backend before launch, signs in, and expects
 * an update dialog whose button starts an ACTION_VIEW on an app store details page.
 */
package com.zalvono.c2.password.auth

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.host.Browser
import stubs.server.StubServer

/** When the server's minimum version is above this build's, the app only offers the update. */
class ForceUpdateTest : SignInHost() {
    @Test
    fun outdatedAppLeadsToTheAppPage() {
        val backend = StubServer.shared.backend
        // This build is version code 266; the server now needs 300.
        synchronized(backend) { backend.password.versions["android"] = 300L to 300L }
        launched {
            compose.onNodeWithTag("login_button").performClick()
            // Sign-in here uses a fixed account rather than signIn's random one.
            Browser.signIn(ApplicationProvider.getApplicationContext(), "update@example.com")
            compose.waitUntil(30_000) { compose.onAllNodesWithTag("c2_dialog_button_main_update").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("c2_dialog_button_main_update").performClick()
            val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            // Drains every activity started so far, since other intents may come before the store
            // one.
            val opened = generateSequence { app.nextStartedActivity }.toList()
            assertTrue(opened.any { it.action == Intent.ACTION_VIEW && it.data.toString().startsWith("market://details") })
        }
    }
}
