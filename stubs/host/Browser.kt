// The browser's part of sign-in, for tests and the start command (stubs/host): the app opens its sign-in activity,
// which opens the sign-in page of the stand-in sign-in service in a browser tab; the "browser" loads the page as the
// given account and hands the callback that the page redirects to (or what [callbackOf] makes of it) back to the
// sign-in activity.
package stubs.host

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.zalvono.c2.auth.C2AuthActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object Browser {

    fun signIn(app: Application, account: String, callbackOf: (Uri) -> Uri = { it }) {
        val authIntent = awaitStarted(app) { it.component?.className == C2AuthActivity::class.java.name }
        val auth = Robolectric.buildActivity(C2AuthActivity::class.java, authIntent).setup()
        val page = awaitStarted(app) { it.action == Intent.ACTION_VIEW && it.data?.scheme == "https" }.data!!
        println("Browser: opening ${page.host}${page.path} as $account")
        val signInPage = page.buildUpon().appendQueryParameter("account", account).build().toString()
        val callback = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(signInPage).build()).execute().use { it.header("Location")!! }
        auth.pause().newIntent(Intent(Intent.ACTION_VIEW, callbackOf(Uri.parse(callback)))).resume()
    }

    private fun awaitStarted(app: Application, match: (Intent) -> Boolean): Intent {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(match)?.let { return it }
            Thread.sleep(100)
        }
        error("the app started no matching activity")
    }
}
