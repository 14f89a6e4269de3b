package com.zalvono.c2.password.di

import android.content.Context
import com.zalvono.c2.password.R
import com.zalvono.c2.password.core.model.BuildInfo
import org.koin.dsl.module

/**
 * Koin module that provides [BuildInfo] from resources and fixed build values.
 */
val buildInfoModule = module {
    // One shared instance for the whole process, so every consumer sees the same build values.
    single {
        val context: Context = get()
        // Only version is read from resources; the other fields change only by editing them here.
        BuildInfo(
            version = context.getString(R.string.build_version),
            buildType = "release",
            year = "2025",
            debugToolsEnabled = false,
            versionCode = 266L
        )
    }
}
