/*
 * Migration 2 moves offline lock verification data from the auth preferences file into the lock
 * data source. isRequired only checks whether loadFrom finds a record. migrate reloads that record
 * and decrypts its stored response with a secret key read from Android Keystore. It then builds a
 * VerificationCache and stores it in a LockUser for the current account. cleanup removes the
 * record and then wipes the whole preferences file. Every property getter builds a new object or
 * re-reads storage on each access, so nothing is cached between calls.
 */
package com.zalvono.c2.password.core.migration.history.v0002_lock

import android.content.Context
import android.content.SharedPreferences

import com.zalvono.c2.encryptionkey.api.AccountVerifyResponse
import com.zalvono.c2.encryptionkey.model.keychain.EncryptedKeychain
import com.zalvono.c2.encryptionkey.model.verification.VerificationCache
import com.zalvono.c2.password.core.migration.model.LockUser
import com.zalvono.c2.password.core.migration.model.Migration

import java.security.KeyStore

import javax.crypto.SecretKey

import kotlinx.coroutines.flow.first

class V0002LockMigration(private val context: Context) : Migration() {
    override val version = 2

    private val lockDataSource: LockDataSource
        get() = LockDataSource(context)
    private val accountDataSource: AccountDataSource
        get() = AccountDataSource(context)
    /**
     * The file name is the package name plus a fixed suffix, so com.example reads
     * com.example__c2auth_session_prefs.
     */
    private val authV0SharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("${context.packageName}__c2auth_session_prefs", Context.MODE_PRIVATE)
    private val verifyOfflineData: LockV0VerifyOfflineData?
        get() = LockV0VerifyOfflineData.loadFrom(authV0SharedPreferences)

    /**
     * load(null) must run before the keystore entries can be read. A missing entry, or one that is
     * not a secret-key entry, ends in IllegalStateException.
     */
    private val derivedKey: SecretKey
        get() = KeyStore.getInstance("AndroidKeyStore")
            .apply { load(null) }
            .getEntry(LEGACY_DERIVED_KEY_ALIAS, null)
            .let { it as? KeyStore.SecretKeyEntry }
            ?.let { it.secretKey }
            ?: throw IllegalStateException("Required value was null.")

    override suspend fun isRequired(): Boolean {
        return verifyOfflineData != null
    }

    override suspend fun migrate() {
        // Relies on isRequired having returned true. If the record is gone by the time migrate
        // runs, the !! throws.
        val verifyOfflineData = verifyOfflineData!!
        val verificationCache = getVerificationCache(
            verifyOfflineData = verifyOfflineData,
            derivedKey = derivedKey,
        )
        val user = LockUser(
            id = accountDataSource.account.first()!!.id,
            lastActivity = 0L,
            verificationCache = verificationCache,
        )
        lockDataSource.update(user)
    }

    override fun cleanup() {
        LockV0VerifyOfflineData.clear(authV0SharedPreferences)
        // Wipes the rest of the file, including the iterations key that clear leaves behind.
        authV0SharedPreferences.edit().clear().apply()
    }

    private fun getVerificationCache(verifyOfflineData: LockV0VerifyOfflineData, derivedKey: SecretKey): VerificationCache {
        val decryptedResponse: AccountVerifyResponse = verifyOfflineData.encryptedVerifyResponse.decryptWith(derivedKey)
        val encryptedKeychain: EncryptedKeychain = EncryptedKeychain.from(decryptedResponse)
        // The stored fields are copied unchanged. Only the response is decrypted and turned into
        // an encrypted keychain.
        return VerificationCache(
            lastUpdate = verifyOfflineData.lastUpdate,
            salt = verifyOfflineData.salt,
            keyIterations = verifyOfflineData.keyIterations,
            preVerifyText = verifyOfflineData.preVerifyText,
            encryptedKeychain = encryptedKeychain,
        )
    }

    companion object {
        private const val LEGACY_DERIVED_KEY_ALIAS = "c2enc-entry-persist-unlock"
    }
}
