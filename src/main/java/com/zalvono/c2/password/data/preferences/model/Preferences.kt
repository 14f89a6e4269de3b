/*
 * Holds the user's settings as one immutable value. Every property has a default, so stored JSON
 * that lacks a field decodes to that default instead of failing.
 */
package com.zalvono.c2.password.data.preferences.model

import com.squareup.moshi.JsonClass
import com.zalvono.c2.password.core.model.GeneratorOptions

/**
 * Moshi generates this class's JSON adapter at build time. Renaming a property changes its JSON
 * key, so a value stored under the old name is ignored.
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
    val generatorOptions: GeneratorOptions = GeneratorOptions.Default,
    // Time of the last full refresh; a forced sync resets it to null.
    val lastRefreshTimestamp: Long? = null,
)
