// The start command's host (README): plays the parts of the device and the browser, and nothing of the app. It starts
// the stand-in servers (stubs/server) and the device's key store stand-in, launches the real Application and
// MainActivity from the manifest under Robolectric, prints what the screen shows (and saves a PNG of it under
// target/), then signs in as a browser would: it opens the sign-in page the app asked for, and hands the callback
// that the page redirects to back to the app. Run it with: mvn -B test -Dtest=StartApp
package stubs.host

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.zalvono.c2.auth.C2AuthActivity
import com.zalvono.c2.password.MainActivity
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var shots = 0

    @Test
    fun start() {
        StubServer.shared
        AndroidKeyStoreStandIn.install()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            val first = show("The app started")
            if (System.getProperty("start.signIn", "true") != "true") return
            compose.onNodeWithTag("login_button").performClick()
            signInAsTheBrowser(System.getProperty("start.account", "user@example.com"))
            compose.waitUntil(60_000) { runCatching { screenText() }.getOrNull().let { it != null && it != first } }
            show("After sign-in")
        }
    }

    // The browser's part: the app opens its sign-in activity, which opens the sign-in page in a browser tab.
    private fun signInAsTheBrowser(account: String) {
        val authIntent = awaitStarted { it.component?.className == C2AuthActivity::class.java.name }
        val auth = Robolectric.buildActivity(C2AuthActivity::class.java, authIntent).setup()
        val page = awaitStarted { it.action == Intent.ACTION_VIEW && it.data?.scheme == "https" }.data!!
        println("Browser: opening ${page.host}${page.path} as $account")
        val signInPage = page.buildUpon().appendQueryParameter("account", account).build().toString()
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(signInPage).build()).execute().use { it.header("Location")!! }
        auth.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(callback))).resume()
    }

    private fun awaitStarted(match: (Intent) -> Boolean): Intent {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.let { return it }
            Thread.sleep(100)
        }
        error("the app started no matching activity")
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
