// The start command's host (README): plays the parts of the device and the browser, and nothing of the app. It starts
// the stand-in servers (stubs/server), the device's key store stand-in and the manifest's content providers, launches
// the real Application and MainActivity from the manifest under Robolectric, prints what the screen shows (and saves a
// PNG of it under target/), then plays the user and the browser: it taps "Log in", signs in on the page the app asked
// for (Browser.kt) and, for a new account, types an encryption key and goes on to the vault. Run it with:
// mvn -B test -Dtest=StartApp
package stubs.host

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.password.MainActivity
import java.io.File
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

private var providersOf: Application? = null

/** The device's part as the app's process starts: it creates the manifest's content providers (ML Kit's among them),
 *  which Robolectric does not; an activity launched again in the same process finds them made. */
fun createProviders(app: Application) {
    if (providersOf === app) return
    providersOf = app
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
    }
}

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    // A test dispatcher for the app's effects: the default (unconfined) one would handle a route emitted from an IO
    // thread on that thread, where navigation fails; a device handles it on the main thread.
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var shots = 0

    @Test
    fun start() {
        StubServer.shared
        AndroidKeyStoreStandIn.install()
        createProviders(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            show("The app started")
            if (System.getProperty("start.signIn", "true") != "true") return
            compose.onNodeWithTag("login_button").performClick()
            Browser.signIn(app, System.getProperty("start.account", "user@example.com"))
            val shown = awaitChange("Log in", "After sign-in")
            // A new account sets up its encryption key: the user types it twice and goes on.
            if (shown.contains("Confirm encryption key")) {
                val key = System.getProperty("start.key", "Horse-Battery-42")
                // Unlike a user typing into each field in turn, it types the same key into every
                // node that has a set-text action, looking each node up again by its index.
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().indices
                    .forEach { compose.onAllNodes(hasSetTextAction())[it].performTextInput(key) }
                compose.onNodeWithText("Next").performClick()
                awaitChange("Set up encryption key", "After creating the encryption key")
                compose.onNodeWithText("Next").performClick()
                awaitChange("Save recovery key", "After saving the recovery key")
                compose.onNodeWithText("Done").performClick()
                awaitChange("Welcome", "The vault")
            }
        }
    }

    // Waits until the screen shows something and no longer shows the text [gone] (the screen before).
    private fun awaitChange(gone: String, title: String): List<String> {
        // Unlike a user, it gives up after 60 seconds. A screen whose text cannot be read yet
        // counts as not yet changed.
        compose.waitUntil(60_000) { runCatching { screenText() }.getOrNull().let { !it.isNullOrEmpty() && gone !in it } }
        return show(title)
    }

    private fun screenText(): List<String> {
        compose.waitForIdle()
        return compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
    }

    private fun show(title: String): List<String> {
        val text = screenText()
        println("== $title: the screen shows")
        text.forEach { println("   $it") }
        runCatching {
            val file = File("target/start-${++shots}.png")
            compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap()
                .compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())
            println("   (picture: ${file.path})")
        }.onFailure { println("   (no picture: ${it.message})") }
        return text
    }
}
