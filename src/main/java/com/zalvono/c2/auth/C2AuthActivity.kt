/*
 * Hosts the browser step of C2Auth's login and drives the shared loginState from onResume. On the
 * first resume it opens the URL passed in its extra in a Custom Tab. On the next resume it reads
 * the callback's query parameters, records Success or Error, then finishes, which releases the
 * coroutine waiting in C2Auth.login.
 */
package com.zalvono.c2.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.zalvono.c2.auth.C2Auth.Companion.authState
import com.zalvono.c2.auth.C2Auth.Companion.loginState
import com.zalvono.c2.auth.model.LoginCancellationException
import com.zalvono.c2.auth.utils.LoginState

private const val URL_EXTRA = "auth_activity_launch_url"

internal class C2AuthActivity : Activity() {
    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application, start it.
         */
        fun launchUrl(context: Context, url: String) {
            val intent = Intent(context, C2AuthActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .also { it.putExtra(URL_EXTRA, url) }
            context.startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, onResume would still see the launch intent and never read the
        // callback's query parameters.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // Each resume advances the state by one step; a resume in any state other than GetAuth or
        // InAppBrowser is an error.
        loginState.value = when (val status = loginState.value) {
            is LoginState.GetAuth -> {
                val url = intent.getStringExtra(URL_EXTRA)
                if (url == null) {
                    LoginState.Error(IllegalStateException("Url not found"))
                } else {
                    startInAppBrowser(url)
                }
            }

            is LoginState.InAppBrowser -> {
                // A resume with no access_token, such as one after the user leaves the tab without
                // a callback, is reported as a cancellation.
                val token = intent.data?.getQueryParameter("access_token")
                if (token == null) {
                    LoginState.Error(LoginCancellationException())
                } else if (intent.data?.getQueryParameter("state") != authState) {
                    // A callback that does not carry back this login's state belongs to another sign-in.
                    LoginState.Error(IllegalStateException("Login state mismatch"))
                } else {
                    LoginState.Success(token)
                }
            }

            else -> LoginState.Error(IllegalStateException("Invalid login state"))
        }

        // InAppBrowser keeps the activity open so the next resume can handle the callback.
        if (loginState.value is LoginState.Success || loginState.value is LoginState.Error) {
            finish()
        }
    }

    private fun startInAppBrowser(url: String): LoginState {
        return CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .build()
            .also { loginState.value = LoginState.InAppBrowser }
            .launchUrl(this, Uri.parse(url))
            .let { LoginState.InAppBrowser }
    }
}
