/*
 * Shows a full-screen prompt to save a captured login. The launching intent carries an
 * AutosavePayload as JSON, which is decoded on first use and becomes the arguments of the single
 * Autosave route. That route sits inside AppScreen and AuthScreen, and the login and
 * encryptionKeySetup lambdas passed to them both show GoLoginBroScreen, which closes the activity.
 * Launch the activity through getIntent, because reading the payload assumes its extra is present.
 */
package com.zalvono.c2.password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.zalvono.c2.password.app.AppScreen
import com.zalvono.c2.password.auth.AuthScreen
import com.zalvono.c2.password.autofill.GoLoginBroScreen
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.data.lock.usecase.MarkActiveUseCase
import com.zalvono.c2.password.feature.autosave.AutoSaveRoute
import org.koin.android.ext.android.getKoin

class AutosaveActivity : AppCompatActivity() {

    /**
     * Decoded on first access, during setContent. A missing extra, or JSON that decodes to null,
     * throws NullPointerException through !!.
     */
    private val payload: AutosavePayload by lazy {
        moshiSingleton
            .adapter(AutosavePayload::class.java)
            .fromJson(intent.getStringExtra(AutosavePayload.getKey())!!)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PasswordApp {
                AppScreen(login = { GoLoginBroScreen(onClose = ::finish) }) {
                    AuthScreen(encryptionKeySetup = { GoLoginBroScreen(onClose = ::finish) }) {
                        val navController = rememberNavController()

                        // Domain, username and password from the payload become the start route's
                        // url, username and password. This graph has no other destination.
                        NavHost(
                            navController = navController,
                            startDestination = Route.Autosave(
                                url = payload.domain,
                                username = payload.username,
                                password = payload.password
                            ),
                        ) {
                            composable<Route.Autosave> {
                                AutoSaveRoute(onFinish = ::finish)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Stretches the window to match the parent on every resume.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        val koin = getKoin()
        // If Koin cannot supply MarkActiveUseCase, the failure is swallowed and the touch marks
        // nothing active.
        runCatching { koin.get<MarkActiveUseCase>() }.getOrNull()?.invoke()
    }

    companion object {
        fun getIntent(context: Context, payload: AutosavePayload): Intent =
            Intent(context, AutosaveActivity::class.java).apply {
                // NEW_TASK lets a non-activity context start this activity. With MULTIPLE_TASK,
                // repeated launches can each open a separate task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                putExtra(
                    AutosavePayload.getKey(),
                    moshiSingleton.adapter(AutosavePayload::class.java).toJson(payload)
                )
            }
    }
}
