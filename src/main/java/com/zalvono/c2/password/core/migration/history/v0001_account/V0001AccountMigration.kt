/*
 * Moves a single signed-in session from the old SharedPreferences stores into the account data
 * source as version 1. isRequired only checks whether the old login-state entry exists. migrate
 * reads the auth token, the JSON-encoded password user and the stored domain settings, builds an
 * AccountLegacy, stores it and selects it. cleanup deletes the login-state entry, which turns
 * isRequired false on later checks. migrate depends on that entry being present, which is exactly
 * what isRequired tests.
 */
package com.zalvono.c2.password.core.migration.history.v0001_account

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalvono.c2.auth.model.AuthUser
import com.zalvono.c2.auth.model.Domain
import com.zalvono.c2.password.core.migration.model.AccountLegacy
import com.zalvono.c2.password.core.migration.model.Migration
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.account.EncryptionKeyAccountStatus
import com.zalvono.c2.password.core.model.account.EncryptionKeyUser
import com.zalvono.c2.password.core.model.account.PasswordUser
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.core.network.partner.MspRole
import java.util.UUID

class V0001AccountMigration(
    private val context: Context,
    private val buildInfo: BuildInfo,
) : Migration() {

    override val version = 1

    /**
     * A getter, so each read constructs a new data source; migrate reads it once so that create
     * and selectAccount act on the same instance.
     */
    private val accountDataSource get() = AccountDataSource(context)

    private val authV0SharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("${context.packageName}__c2auth_session_prefs", Context.MODE_PRIVATE)

    private val settingsSharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("c2password_settings", Context.MODE_PRIVATE)

    override suspend fun isRequired(): Boolean {
        return authV0SharedPreferences.contains(LOGIN_STATE_KEY)
    }

    override suspend fun migrate() {
        val authToken = authV0SharedPreferences.getString(AUTH_TOKEN_KEY, null)

        // The user gets a fresh random id; the token is null when the old store never held one.
        val authUser = AuthUser(
            id = UUID.randomUUID().toString(),
            token = authToken,
            legacyAuthKeyAlias = DEFAULT_KEYSTORE_ALIAS,
        )

        val passwordUser = getPasswordUser()
        val domain = getDomain()

        val migratedAccount = AccountLegacy(
            domain = domain,
            authUser = authUser,
            encryptionKeyUser = EncryptionKeyUser(
                accountStatus = EncryptionKeyAccountStatus.Completed,
            ),
            passwordUser = passwordUser,
            mspRole = MspRole.NonMsp,
            // The old store kept no ToS state; false leaves it to the server's answer on the next
            // account refresh rather than assuming consent.
            tosSeen = false,
        )

        val dataSource = accountDataSource
        dataSource.create(migratedAccount)
        dataSource.selectAccount(migratedAccount.id)
    }

    override fun cleanup() {
        // Only the login-state key is removed. The token key stays in the old store, but
        // isRequired looks only at the removed key.
        authV0SharedPreferences.edit {
            remove(LOGIN_STATE_KEY)
        }
    }

    private fun getPasswordUser(): PasswordUser {
        // Both non-null assertions throw when the entry is missing or its JSON decodes to null, so
        // the migration fails there.
        val loginState = authV0SharedPreferences.getString(LOGIN_STATE_KEY, null)!!
        return moshiSingleton.adapter(PasswordUser::class.java).fromJson(loginState)!!
    }

    /**
     * The base host comes from the stored enum name, and valueOf throws on a name that is not in
     * AuthV0Domain. Without a stored name it comes from the build. The zone prefix is then
     * prepended: zone EU over base host B gives eu.B.
     */
    private fun getDomain(): Domain {
        // Falls back to a build-dependent domain when none was stored
        val currentDomain = settingsSharedPreferences
            .getString(DOMAIN_KEY, null)
            ?.run { AuthV0Domain.valueOf(this) }
            ?: if (buildInfo.isDevBuild) {
                // Among dev builds only the stagingRelease build type maps to STAGING; every other
                // type gets TEST.
                when (buildInfo.buildType) {
                    "stagingRelease" -> AuthV0Domain.STAGING
                    else -> AuthV0Domain.TEST
                }
            } else AuthV0Domain.PRODUCTION

        val baseUrl = currentDomain.url

        val zoneName = settingsSharedPreferences.getString(ZONE_KEY, null)!!

        // Only US, EU and TW are accepted. Any other stored name yields null, and the !! throws
        // NullPointerException.
        val zoneSubdomain = when (zoneName) {
            "US" -> "us"
            "EU" -> "eu"
            "TW" -> "tw"
            else -> null
        }!!

        return Domain("${zoneSubdomain}.${baseUrl}")
    }

    companion object {
        private const val AUTH_TOKEN_KEY = "c2_auth_token"
        private const val LOGIN_STATE_KEY = "c2password_login_state"
        private const val ZONE_KEY = "c2zone"
        private const val DOMAIN_KEY = "c2domain"

        private const val DEFAULT_KEYSTORE_ALIAS = "c2auth"
    }
}
