/*
 * Declares one Preferences DataStore per stored area as Context extension properties. Each
 * delegate builds its DataStore lazily on first access and keeps a single instance per process, so
 * every caller of a property shares the same file and cache.
 */
package com.zalvono.c2.password.core.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Each name sets the file on disk, so renaming one opens a new, empty store, and two delegates
 * with the same name in one process conflict at runtime.
 */
val Context.activityLogDataStore by preferencesDataStore(name = "c2password_activity_log")
val Context.alertDataStore by preferencesDataStore(name = "c2password_alert")
val Context.autofillDataStore by preferencesDataStore(name = "c2password_autofill")
val Context.accountDataStore by preferencesDataStore(name = "c2password_accounts")
val Context.plusKeyDataStore by preferencesDataStore(name = "c2password_plus_key")
val Context.preferencesDataStore by preferencesDataStore(name = "c2password_preferences")
val Context.tagDataStore by preferencesDataStore(name = "c2password_tag")
val Context.vaultDataStore by preferencesDataStore(name = "c2password_vault")
val Context.cipherDataStore by preferencesDataStore(name = "c2password_cipher")
val Context.lockDataStore by preferencesDataStore(name = "c2password_lock")
val Context.referrerDataStore by preferencesDataStore(name = "c2password_referrer")
val Context.pwnedDataStore by preferencesDataStore(name = "c2password_pwned")
val Context.totpDataStore by preferencesDataStore(name = "c2password_totp")
val Context.snsDataStore by preferencesDataStore(name = "c2password_sns")
/**
 * This name has no c2password_ prefix, so its file is named exactly search_log.
 */
val Context.searchLogDataStore by preferencesDataStore(name = "search_log")
val Context.sharedCredentialsDataSource by preferencesDataStore(name = "c2password_shared_credentials")
val Context.sessionDataStore by preferencesDataStore(name = "c2password_session")
val Context.svcVersionDataStore by preferencesDataStore(name = "c2password_svcversion")
