/*
 * Adds a business user whose activation code brings no pre-shared key, and gives its tenant one
 * shared tag. After sign-in, activation and Next, the app must show the prompt to update the
 * account for shared tags.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.push.signIn
import org.junit.Test
import stubs.server.StubServer
import stubs.server.Tenant

/**
 * After unlock, a business user whose activation code brought no pre-shared key, while its tenant has shared
 * tags, is asked (the server has no key for it either) to have its account updated.
 */
class PreSharedKeyTest : SignInHost() {
    @Test
    fun userWithoutPreSharedKeyIsAskedToUpdateItsAccount() {
        val backend = StubServer.shared.backend
        val tenant = Tenant("Initech")
        // withPreSharedKey = false sets this user apart from the other business tests here, whose
        // addC2User calls pass no such flag.
        val code = backend.encryptionKey.addC2User("nopsk@initech.example", tenant, withPreSharedKey = false)
        // The tenant admin made a shared tag earlier.
        backend.password.addTenantTag(tenant, "Finance")
        signIn(ApplicationProvider.getApplicationContext(), "nopsk@initech.example")
        launched {
            activate(code)
            // Next unlocks with the new key; the check runs after it.
            compose.onNodeWithText("Next").performClick()
            await("Update your account to use shared tags")
        }
    }
}
