package com.zalvono.c2.password.di

import com.zalvono.c2.password.core.ui.clipboard.ClearClipboardWorker
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import org.koin.androidx.workmanager.dsl.worker
import org.koin.dsl.module

/**
 * Koin module for clipboard-related dependencies in the application.
 * Provides clipboard handling components needed for the clear-clipboard feature.
 */
val clipboardModule = module {
    /**
     * Provides ClipboardHandler for clipboard operations.
     */
    factory<ClipboardHandler> {
        // Factory, not single: each injection gets a new handler, so callers share no state.
        ClipboardHandler(context = get())
    }

    /**
     * Provides ClearClipboardWorker for scheduled clipboard clearing.
     * WorkerParameters and PreferencesRepository are automatically injected by Koin.
     */
    worker {
        // Each argument resolves through get(), so a missing PreferencesRepository definition
        // fails when the worker is created, not at startup.
        ClearClipboardWorker(
            context = get(),
            workerParams = get(),
            preferencesRepository = get()
        )
    }
}
