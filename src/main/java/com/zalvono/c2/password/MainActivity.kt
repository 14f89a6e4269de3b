/*
 * Picks the starting screens at launch and turns incoming link intents into cipher save requests.
 * onCreate first forwards its launch intent to onNewIntent, then blocks until the route use cases
 * decide which screens to show, running the biometric unlock only when the auth route is Home.
 * Link handling runs on an IO coroutine and hands a save request or a version error to the event
 * repository.
 */
package com.zalvono.c2.password

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.priridor.c2.password.core.domain.lock.UnlockAndRefreshUseCase
import com.zalvono.c2.password.app.AppRoute
import com.zalvono.c2.password.app.AppScreen
import com.zalvono.c2.password.app.GetAppRouteUseCase
import com.zalvono.c2.password.app.loginContent
import com.zalvono.c2.password.auth.AuthRoute
import com.zalvono.c2.password.auth.AuthScreen
import com.zalvono.c2.password.auth.GetAuthRouteUseCase
import com.zalvono.c2.password.auth.encryptionKeySetupContent
import com.zalvono.c2.password.core.model.cipher.CipherSaveRequest
import com.zalvono.c2.password.core.model.exception.SharingVersionNotSupportedException
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.data.event.repository.EventRepository
import com.zalvono.c2.password.data.lock.usecase.MarkActiveUseCase
import com.zalvono.c2.password.home.HomeScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {

    private val eventRepository: EventRepository by inject()

    private val getAppRouteUseCase: GetAppRouteUseCase by inject()
    private val getAuthRouteUseCase: GetAuthRouteUseCase by inject()
    private val unlockAndRefreshUseCase: UnlockAndRefreshUseCase by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Forwarding the launch intent lets a link that cold-starts the activity be handled the
        // same way as one sent to a running instance.
        intent?.let { onNewIntent(it) }

        // onCreate waits here so setContent gets final routes; when the app route is not
        // Authenticated, the auth use case is skipped and AuthRoute.Loading is passed instead.
        val (appRoute, authRoute) = runBlocking {
            val appRoute = getAppRouteUseCase()
            if (appRoute != AppRoute.Authenticated) {
                appRoute to AuthRoute.Loading
            } else {
                val authRoute = getAuthRouteUseCase()
                if (authRoute == AuthRoute.Home) {
                    unlockAndRefreshUseCase.withBiometrics()
                }
                appRoute to authRoute
            }
        }

        enableEdgeToEdge()

        setContent {
            PasswordApp {
                AppScreen(appRoute, login = loginContent) {
                    AuthScreen(authRoute, encryptionKeySetup = encryptionKeySetupContent) { HomeScreen(Route.Favorites) }
                }
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // The use case is looked up from Koin's root scope on each interaction; if the lookup
        // throws, runCatching yields null and nothing is invoked.
        runCatching { getKoin().scopeRegistry.rootScope.get<MarkActiveUseCase>() }.getOrNull()?.invoke()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        CoroutineScope(Dispatchers.IO).launch {
            val data = intent.data ?: return@launch
            // A missing or non-numeric version parameter becomes 0, e.g. "version=abc" gives 0.
            val version = data.getQueryParameter(VERSION)?.toIntOrNull() ?: 0
            if (SharingVersionNotSupportedException.check(version)) {
                // If the last path segment or the fragment is absent, the coroutine ends without
                // saving or reporting anything.
                val uuid = data.lastPathSegment ?: return@launch
                val encodedSymmetricKey = data.fragment ?: return@launch
                eventRepository.saveCipher(
                    cipherSaveRequest = CipherSaveRequest(
                        sharingToken = uuid,
                        sharingKey = encodedSymmetricKey,
                        version = version,
                    )
                )
            } else {
                // When check returns false, nothing is saved and the version is reported as an
                // exception event instead.
                eventRepository.handleException(SharingVersionNotSupportedException(version))
            }
        }
    }

    companion object {
        private const val VERSION = "version"
    }
}
