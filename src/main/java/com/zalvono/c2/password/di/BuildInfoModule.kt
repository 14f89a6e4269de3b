package com.zalvono.c2.password.di

import android.content.Context
import com.zalvono.c2.password.BuildConfig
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
        // Only version is read from resources; year and dev flag come from BuildConfig, the others are fixed here.
        BuildInfo(
            version = context.getString(R.string.build_version),
            buildType = "release",
            buildYear = BuildConfig.BUILD_YEAR,
            isDevBuild = BuildConfig.DEBUG,
            versionCode = 266L
        )
    }
}
