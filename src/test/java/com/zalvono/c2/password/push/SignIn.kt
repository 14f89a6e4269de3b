/*
 * Holds helpers for Robolectric tests. signIn runs the app's LoginUseCase on an IO coroutine while
 * the test thread completes the browser side through Browser.signIn, and it requires a
 * C2Result.Success. await polls a condition while letting the main looper run.
 */
package com.zalvono.c2.password.push

import android.app.Application
import android.os.Looper
import com.priridor.c2.password.core.domain.account.LoginUseCase
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.common.strategy.C2Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.host.AndroidKeyStoreStandIn
import stubs.host.Browser
import stubs.server.StubServer

// Signs in with the app's own LoginUseCase against the stub server; the test thread plays the browser.
internal fun signIn(app: Application, account: String) {
    AndroidKeyStoreStandIn.install()
    StubServer.shared
    // Login runs off the test thread because Browser.signIn, on the next line, blocks this thread
    // until the app has started the sign-in activity.
    val login = CoroutineScope(Dispatchers.IO).async {
        GlobalContext.get().get<LoginUseCase>().withBrowser(Domain.GLOBAL_PRODUCTION, isRegister = false)
    }
    Browser.signIn(app, account)
    assertTrue(runBlocking { login.await() } is C2Result.Success)
}

internal fun await(what: String, condition: () -> Boolean) {
    // Each round idles the main looper, checks the condition, then sleeps 100 ms. After 300
    // rounds, about 30 s, it fails with the given description.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(100)
    }
    error("timed out waiting for: $what")
}
