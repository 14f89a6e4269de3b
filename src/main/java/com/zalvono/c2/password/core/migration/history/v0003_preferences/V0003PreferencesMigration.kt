/*
 * Moves settings from two older SharedPreferences stores, one plain and one encrypted, into the
 * version 3 data sources, then applies the stored language. isRequired checks the plain store for
 * the first-time-done key. migrate reads the old values, builds a per-account Preferences record
 * and a SharedPreferences record, writes both, then sets the locale. cleanup wipes both old
 * stores, which also removes the key that isRequired looks for. Each property getter builds a
 * fresh object on every access, so nothing is held between calls.
 */
package com.zalvono.c2.password.core.migration.history.v0003_preferences

import android.content.Context
import android.content.SharedPreferences
import com.zalvono.c2.password.core.common.createDefaultEncryptedSharedPreferences
import com.zalvono.c2.password.core.common.setLocale
import com.zalvono.c2.password.core.common.SynchronizedSharedPreferences
import com.zalvono.c2.password.core.migration.model.AutoLockTime
import com.zalvono.c2.password.core.migration.model.Migration
import com.zalvono.c2.password.core.migration.model.Preferences
import com.zalvono.c2.password.core.migration.model.SupportedLanguage
import com.zalvono.c2.password.core.migration.model.ThemeMode
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first

class V0003PreferencesMigration(
    private val context: Context
) : Migration() {

    override val version: Int = 3

    private val settingsSharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("c2password_settings", Context.MODE_PRIVATE)

    /**
     * Each read in migratePreferences goes through this getter, creating the encrypted store anew
     * every time.
     */
    private val encryptedSharedPreferences: SynchronizedSharedPreferences
        get() = context.createDefaultEncryptedSharedPreferences("enc_c2password_settings")

    private val preferencesDataSource: PreferencesDataSource
        get() = PreferencesDataSource(context)
    private val accountDataSource: AccountDataSource
        get() = AccountDataSource(context)

    override suspend fun isRequired(): Boolean {
        // Only the key's presence matters; a stored false still makes the migration required.
        return settingsSharedPreferences.contains(FIRST_TIME_DONE_KEY)
    }

    override suspend fun migrate() {
        migratePreferences()
        // Runs after the preferences are written, so an exception in migratePreferences skips the
        // locale change.
        migrateLanguage()
    }

    override fun cleanup() {
        // apply writes asynchronously; clearing removes FIRST_TIME_DONE_KEY, so later isRequired
        // calls return false.
        settingsSharedPreferences.edit().clear().apply()
        encryptedSharedPreferences.pref.edit().clear().apply()
    }

    private fun migrateLanguage() {
        // A missing name or one that valueOf rejects (it throws, and runCatching turns that into
        // null) falls back to SYSTEM.
        val language = settingsSharedPreferences.getString(LANGUAGE_KEY, null)?.let { runCatching { SupportedLanguage.valueOf(it) }.getOrNull() } ?: SupportedLanguage.SYSTEM
        setLocale(language.locale)
    }

    private suspend fun migratePreferences() {
        val allowScreenshots = encryptedSharedPreferences.pref.getBoolean(ALLOW_SCREENSHOTS_KEY, false)
        val copyTotp = encryptedSharedPreferences.pref.getBoolean(COPY_TOTP_KEY, false)
        // A missing key defaults to 15 minutes and maps to FifteenMinutes. Any stored value
        // outside the table, such as 120000 (two minutes), yields null, and the !! then throws, so
        // migrate fails before anything is written.
        val autoLockTime = encryptedSharedPreferences.pref.getLong(AUTO_LOCK_TIME_KEY, 15.minutes.inWholeMilliseconds).let {
            when(it){
                0L ->  AutoLockTime.Never
                1.minutes.inWholeMilliseconds -> AutoLockTime.ThirtySeconds
                5.minutes.inWholeMilliseconds -> AutoLockTime.FiveMinutes
                15.minutes.inWholeMilliseconds -> AutoLockTime.FifteenMinutes
                30.minutes.inWholeMilliseconds -> AutoLockTime.ThirtyMinutes
                1.hours.inWholeMilliseconds -> AutoLockTime.OneHour
                4.hours.inWholeMilliseconds -> AutoLockTime.FourHours
                else -> null
            }
        }!!
        val biometricUnlockEnabled = encryptedSharedPreferences.pref.getBoolean(BIOMETRIC_UNLOCK_KEY, false)
        val clearClipboard = encryptedSharedPreferences.pref.getBoolean(CLEAR_CLIPBOARD_KEY, false)
        val autoLockOnScreenOff = encryptedSharedPreferences.pref.getBoolean(AUTO_LOCK_ON_EXIT_OR_SCREEN_OFF_KEY, false)
        val enableInlineAutofill = settingsSharedPreferences.getBoolean(INLINE_AUTOFILL_KEY, false)
        // Only the exact strings "LIGHT" and "DARK" map to a theme; any other value, or no value,
        // gives System.
        val theme = settingsSharedPreferences.getString(THEME_KEY, null)?.let {
            when (it) {
                "LIGHT" -> ThemeMode.Light
                "DARK" -> ThemeMode.Dark
                else -> null
            }
        } ?: ThemeMode.System
        val debugEnabled = settingsSharedPreferences.getBoolean(DEBUG_ENABLED, false)
        val showDownloadNotification = settingsSharedPreferences.getBoolean(HAS_REQUESTED_NOTIFICATION_PERMISSION, false)

        // The arguments are positional, so their order must follow the Preferences constructor.
        val preferences = Preferences(
            allowScreenshots,
            copyTotp,
            autoLockTime,
            biometricUnlockEnabled,
            clearClipboard,
            enableInlineAutofill,
            autoLockOnScreenOff,
            theme,
            null
        )
        // Fully qualified so it is not confused with the imported
        // android.content.SharedPreferences; the second argument is always true.
        val sharedPreferences = com.zalvono.c2.password.core.migration.model.SharedPreferences(
            debugEnabled,
            true,
            showDownloadNotification
        )
        // first() takes the current account emission, and !! throws if there is none, so an
        // account must exist. The per-account write comes first, so if it fails, the shared record
        // is not written.
        preferencesDataSource.updatePreferences(id = accountDataSource.account.first()!!.id, preferences = preferences)
        preferencesDataSource.updateSharedPreferences(sharedPreferences = sharedPreferences)
    }

    companion object {

        private const val FIRST_TIME_DONE_KEY = "first_time_done"
        private const val ALLOW_SCREENSHOTS_KEY = "allow_screenshots"
        private const val COPY_TOTP_KEY = "copy_totp"
        private const val AUTO_LOCK_TIME_KEY = "auto_lock_time"
        private const val BIOMETRIC_UNLOCK_KEY = "biometric_unlock_enabled"
        private const val AUTO_LOCK_ON_EXIT_OR_SCREEN_OFF_KEY = "auto_lock_on_exit_or_screen_off"
        private const val CLEAR_CLIPBOARD_KEY = "clear_keyboard"
        private const val LANGUAGE_KEY = "app_language"
        private const val INLINE_AUTOFILL_KEY = "enable_inline_autofill"
        private const val THEME_KEY = "dark_mode"
        private const val HAS_REQUESTED_NOTIFICATION_PERMISSION = "show_download_notification"
        private const val DEBUG_ENABLED = "debug_enabled"
    }
}
