/*
 * Reads the offline-verification record from SharedPreferences as one value and removes it again.
 * loadFrom treats a non-negative last-update timestamp as the sign that a record exists. It then
 * requires the salt, pre-verify text and encrypted response strings. The iteration count falls
 * back to a default when it is missing.
 */
package com.zalvono.c2.password.core.migration.history.v0002_lock

import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal data class LockV0VerifyOfflineData(
    val lastUpdate: Long,
    val salt: String,
    val preVerifyText: String,
    val encryptedVerifyResponse: LockV0EncryptedVerifyResponse,
    val keyIterations: Int,
) {
    internal companion object {
        /**
         * Default iteration count used when the preferences hold no stored count.
         */
        internal const val PBKDF2_ITERATION_COUNT_LEGACY = 100_000
        private const val PBKDF2_ITERATIONS_KEY = "__c2_enc_key_pbkdf2_iterations"
        private const val VERIFY_LAST_UPDATE_KEY = "__c2_enc_key_last_update"
        private const val VERIFY_SALT_KEY = "__c2_enc_key_salt"
        private const val PRE_VERIFY_TEXT_KEY = "__c2_enc_key_pre_verify"
        private const val VERIFY_RESPONSE_KEY = "__c2_enc_key_verify_response"

        /**
         * Returns null when the timestamp is missing (read as -1) or negative. So a timestamp of 0
         * passes, while -1 does not. It also returns null when any of the three strings is absent,
         * because each `return null` inside the constructor arguments exits loadFrom itself.
         */
        internal fun loadFrom(sharedPreferences: SharedPreferences): LockV0VerifyOfflineData? =
            sharedPreferences.getLong(VERIFY_LAST_UPDATE_KEY, -1L)
                .takeIf { lastUpdate -> lastUpdate >= 0L }
                ?.let { lastUpdate ->
                    LockV0VerifyOfflineData(
                        lastUpdate = lastUpdate,
                        salt = sharedPreferences.getString(VERIFY_SALT_KEY, null)
                            ?: return null,
                        preVerifyText = sharedPreferences.getString(PRE_VERIFY_TEXT_KEY, null)
                            ?: return null,
                        encryptedVerifyResponse = sharedPreferences.getString(VERIFY_RESPONSE_KEY, null)
                            ?.let { LockV0EncryptedVerifyResponse(it) }
                            ?: return null,
                        keyIterations = sharedPreferences.getInt(PBKDF2_ITERATIONS_KEY, PBKDF2_ITERATION_COUNT_LEGACY),
                    )
                }

        /**
         * Removes only these four keys and leaves the iterations key in place. apply() writes the
         * change in the background.
         */
        internal fun clear(sharedPreferences: SharedPreferences) {
            sharedPreferences.edit()
                .remove(VERIFY_LAST_UPDATE_KEY)
                .remove(VERIFY_SALT_KEY)
                .remove(PRE_VERIFY_TEXT_KEY)
                .remove(VERIFY_RESPONSE_KEY)
                .apply()
        }
    }
}
