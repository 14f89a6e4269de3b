/*
 * Tracks whether an internet-capable network is present and lets the UI retry a refresh. A
 * callback registered at construction clears the offline flag when a network appears and sets it
 * only after a refresh fails on loss. The callback is removed when the view model is cleared.
 * reconnect pairs a refresh with a fixed wait, with progress exposed through isReconnecting.
 */
package com.zalvono.c2.password.feature.shared.offline

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.viewModelScope
import com.priridor.c2.password.core.domain.RefreshUseCase
import com.zalvono.c2.password.core.common.awaitAllTyped
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration.Companion.milliseconds

class OfflineViewModel(
    context: Context,
    private val refreshUseCase: RefreshUseCase,
) : ActionViewModel() {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!

    /**
     * Seeded from whether any network is active at construction, then kept current by the
     * callback.
     */
    val isOffline = MutableStateFlow(connectivityManager.activeNetwork == null)
    val isReconnecting: MutableStateFlow<ActionState<Unit>> = actionStateFlow()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isOffline.value = false
        }

        override fun onLost(network: Network) {
            // Only mark offline once a refresh attempt actually fails
            viewModelScope.launch(Dispatchers.IO) {
                // A successful refresh leaves the flag as it was, so a brief network drop does not
                // show the offline state.
                refreshUseCase().onError { isOffline.value = true }
            }
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback,
        )
    }

    override fun onCleared() {
        // Undoes the registration made in init so the callback stops updating flows of a cleared
        // view model.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onCleared()
    }

    fun reconnect(): Job = act(isReconnecting) {
        coroutineScope {
            val refreshResult = async { refreshUseCase().onSuccess { isOffline.value = false } }
            // Runs alongside the refresh so the reconnect takes at least 500 ms
            val minimumDelay = async { delay(500.milliseconds) }
            // Awaits both jobs, so a refresh that takes 100 ms still finishes reconnecting only
            // after about 500 ms.
            awaitAllTyped(refreshResult, minimumDelay).component1()
        }
    }
}
