package com.zalvono.c2.password.auth

import android.net.Uri
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.host.Browser

/** Signing in through the browser leaves a session whose account has taken the Free plan. */
class SignInTest : SignInHost() {
    @Test
    fun signInTakesTheFreePlan() = launched {
        // A callback with the page's access token but without this sign-in's state is refused with an error.
        compose.onNodeWithTag("login_button").performClick()
        Browser.signIn(ApplicationProvider.getApplicationContext(), "u@example.com") {
            Uri.parse("c2password://auth.callback/c2auth?access_token=${it.getQueryParameter("access_token")}")
        }
        compose.waitUntil(15_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("c2_dialog_button_main_confirm").performClick()

        signIn()
        val account = runBlocking { GlobalContext.get().get<AccountRepository>().account.first() }
        assertTrue(account!!.passwordUser.isRegistered)
    }
}
