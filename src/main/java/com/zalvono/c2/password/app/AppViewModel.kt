/*
 * Exposes the app's current top-level route as a shared flow, computing it once at creation and
 * again whenever the event repository signals an app state change, or switching to Loading on a
 * start loading event.
 */
package com.zalvono.c2.password.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvono.c2.password.data.event.model.Event
import com.zalvono.c2.password.data.event.repository.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * ViewModel holding the current [AppRoute].
 */
public class AppViewModel(
    private val eventRepository: EventRepository,
    private val getAppRouteUseCase: GetAppRouteUseCase,
) : ViewModel(), KoinComponent {
    /**
     * Replay of one lets a collector that subscribes late still receive the latest route.
     */
    public val appRoute: MutableSharedFlow<AppRoute> = MutableSharedFlow(replay = 1)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            refreshAppState()
        }

        // Runs beside the initial refresh, so their emissions have no fixed order; events other
        // than AppState and StartLoading are ignored.
        viewModelScope.launch(Dispatchers.IO) {
            eventRepository.event.collect { event ->
                when (event) {
                    is Event.AppState -> refreshAppState()
                    is Event.StartLoading -> appRoute.emit(AppRoute.Loading)
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    private suspend fun refreshAppState() {
        appRoute.emit(getAppRouteUseCase())
    }
}
