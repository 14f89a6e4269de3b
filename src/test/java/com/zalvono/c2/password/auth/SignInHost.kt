/*
 * Gives subclasses one launched scope and the user's steps inside it. launched prepares
 * StubServer, the keystore and providers, starts MainActivity from the manifest's launch intent,
 * and closes the scenario after the block, so every other helper must run inside that block. The
 * steps build on each other: signIn leaves the key set-up screen, createKey leaves the
 * recovery-key screen, welcomed goes from there to the vault, and toVault runs all three.
 */
package com.zalvono.c2.password.auth

import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.MainActivity
import com.zalvono.c2.password.auth.business.type
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.host.AndroidKeyStoreStandIn
import stubs.host.Browser
import stubs.host.createProviders
import stubs.server.StubServer

/**
 * The host's part for the sign-in and key tests: launches the app from its manifest against the stub
 * servers, plays the user (taps, typing) and the browser of sign-in. One job a class: the app's start (Koin, WorkManager)
 * happens once a JVM.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
abstract class SignInHost {

    // A test dispatcher for effects, so that routes emitted from IO threads are handled on the main thread, as on a device.
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * createKey types this same value into both fields, so they always match.
     */
    protected val key = "Horse-Battery-42"

    /**
     * Stops the app's Koin context after each test, so the next launch can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    protected fun launched(block: () -> Unit) {
        StubServer.shared
        // Both run before the activity starts, so the app finds them from its first screen.
        AndroidKeyStoreStandIn.install()
        createProviders(app)
        // Uses the manifest's launcher intent, so the app starts as it would from the home screen.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use { block() }
    }

    /**
     * Waits up to 30 s for any node whose text equals this exactly, and waitUntil fails the test
     * on timeout.
     */
    protected fun await(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    protected fun createKey() {
        // The first two text fields in screen order are the key and its confirmation.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(key)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(key)
        // Next is enabled once the screen has checked what was typed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Next") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Next").performClick()
        await("Save recovery key")
    }

    protected fun typeAndUnlock(value: String) {
        // Clears the field first so a retry does not append to the earlier value.
        compose.onAllNodes(hasSetTextAction())[0].run { performTextClearance(); performTextInput(value) }
        compose.onNodeWithText("Unlock").performClick()
    }

    // The user taps "Log in"; the browser's part (the host's) opens the page and hands the callback to the app.
    protected fun signIn() {
        compose.onNodeWithTag("login_button").performClick()
        Browser.signIn(app, "u${UUID.randomUUID()}@example.com")
        // Waits for the sign-in screen to go away first, then for the next screen's Next button.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Log in")).fetchSemanticsNodes().isEmpty() }
        await("Next")
    }

    // A new account: sign in, create the key, skip the recovery key and first-run steps, reach the vault.
    // A business user: the activation code its admin issued, then its key set up.
    protected fun activate(code: String) {
        await("Enter activation code")
        compose.type(code)
        await("Set up encryption key")
        createKey()
    }

    // From the saved recovery key past the welcome page to the vault.
    protected fun welcomed() {
        compose.onNodeWithText("Next").performClick()
        await("Welcome")
        compose.onNodeWithText("Done").performClick()
        await("Category")
    }

    protected fun toVault() {
        signIn()
        createKey()
        welcomed()
    }
}
