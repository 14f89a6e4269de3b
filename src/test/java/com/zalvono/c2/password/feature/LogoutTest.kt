package com.zalvono.c2.password.feature

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.priridor.c2.password.core.domain.account.LoginUseCase
import com.zalvono.c2.auth.C2Auth
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.MainActivity
import com.zalvono.c2.password.PasswordApplication
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.account.PriceType
import com.zalvono.c2.password.data.session.usecase.InitSessionUseCase
import com.zalvono.c2.password.feature.more.MoreViewModel
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn
import stubs.host.Browser
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    // Queued effects run on the test's main thread, as LaunchedEffect runs on the device's main thread; the rule's
    // default (unconfined) would run the app's route collector on the thread that emits, a background one.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    /**
     * Stopping Koin lets the next test's Application start its own, since Koin refuses a second
     * start while one is running.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * True while at least one node's text matches exactly, because onAllNodesWithText matches
     * whole text by default.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun moreShowsTheFreePlanAndLogOutReturnsToSignIn() {
        AndroidKeyStoreStandIn.install()
        StubServer.shared
        val app = ApplicationProvider.getApplicationContext<PasswordApplication>()
        val koin = GlobalContext.get()
        // The login runs on an IO coroutine so it can wait for the browser's callback while
        // Browser.signIn drives the browser on this thread. Awaiting it afterwards gives its
        // result.
        val login = CoroutineScope(Dispatchers.IO).async { koin.get<LoginUseCase>().withBrowser(Domain.GLOBAL_PRODUCTION, isRegister = false) }
        Browser.signIn(app, "logout-user@example.com")
        assertEquals(C2Result.success(), runBlocking { login.await() })

        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<MainActivity>(launch).use {
            compose.waitForIdle()
            // With the session in place, the app opens past the sign-in screen.
            assertFalse(shows("Log in"))
            // The More hub's plan chip: a new account stands on the free plan. Its "Log out" calls the same view model.
            val more = koin.get<MoreViewModel>()
            // The account flow may first give null. withTimeout fails the test after 10 seconds
            // instead of letting it hang.
            assertEquals(PriceType.Free, runBlocking { withTimeout(10_000) { more.account.first { it != null } } }!!.passwordUser.subscription.priceType)
            more.logout()
            compose.waitUntil(15_000) { shows("Log in") }
        }
        // Logout leaves no stored session, so the start-up declaration finds none.
        assertFalse(runBlocking { koin.get<InitSessionUseCase>()() })

        // A cookie-login user's logout clears the cookies that the login stored.
        val c2Auth = koin.get<C2Auth>()
        val url = "https://${Domain.GLOBAL_PRODUCTION.url}".toHttpUrl()
        val keys = KeyPairGenerator.getInstance("RSA").genKeyPair()
        val encoder = Base64.getEncoder()
        val cookies = listOf(Cookie.parse(url, "c2_session=cookie-user")!!)
        val cookieUser = c2Auth.login(cookies, encoder.encodeToString(keys.public.encoded), encoder.encodeToString(keys.private.encoded))
        runBlocking { c2Auth.logout(cookieUser, Domain.GLOBAL_PRODUCTION) }
        assertEquals(emptyList<Cookie>(), koin.get<PersistentCookieJar>().loadForRequest(url))
    }
}
