/*
 * Holds user settings as a data class that Moshi can serialize. Every property has a default, so
 * JSON that lacks a field still decodes.
 */
package com.zalvono.c2.password.core.migration.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.GeneratorOptions

/**
 * Moshi generates a JSON adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class Preferences(
    val allowScreenshots: Boolean = false,
    val autoCopyTotp: Boolean = true,
    val autoLockTime: AutoLockTime = AutoLockTime.FifteenMinutes,
    val biometricsEnabled: Boolean = false,
    val clearClipboard: Boolean = false,
    val inlineAutofill: Boolean = true,
    val lockOnExit: Boolean = false,
    val themeMode: ThemeMode = ThemeMode.System,
    val selectedVaultId: String? = null,
    val generatorOptions: GeneratorOptions = GeneratorOptions.Default
)
