/*
 * Launches the app twice. The first launch only signs in. Then the stub server's record of seen
 * terms is cleared, and the second launch must show the terms, accept them and leave the server
 * with a seen record again.
 */
package com.zalvono.c2.password.auth

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.StubServer

/** New terms of service that a registered account has not seen are shown at start and accepted there. */
class TermsOfServiceTest : SignInHost() {
    @Test
    fun registeredAccountAcceptsNewTerms() {
        launched { signIn() }
        val backend = StubServer.shared.backend
        // The terms change on the server: no account has seen the new ones yet.
        synchronized(backend) { backend.core.tosSeen.clear() }
        launched {
            await("Terms of Service")
            // Confirm stays disabled until both boxes are ticked.
            repeat(2) { compose.onAllNodesWithTag("c2_checkbox_main_unchecked")[0].performClick() }
            compose.onNodeWithTag("c2_button_confirm").performClick()
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Terms of Service")).fetchSemanticsNodes().isEmpty() }
            // A seen record on the server again after confirming shows that the acceptance reached
            // it; the read is made under the same backend lock as the clear.
            assertTrue(synchronized(backend) { backend.core.tosSeen.isNotEmpty() })
        }
    }
}
