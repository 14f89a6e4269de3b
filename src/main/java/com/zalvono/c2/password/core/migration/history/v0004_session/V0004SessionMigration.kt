/*
 * Migration version 4 turns a stored legacy account into a session. When an account exists but
 * reading the current session fails, it builds a Session from the account's authUser and domain,
 * then saves and selects it.
 */
package com.zalvono.c2.password.core.migration.history.v0004_session

import android.content.Context

import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.migration.model.Migration
import com.zalvono.c2.password.core.model.Session

import kotlinx.coroutines.flow.first

class V0004SessionMigration(
    private val context: Context
) : Migration() {
    override val version = 4

    /**
     * Each access builds a new data source from the context, so no instance is kept between calls.
     */
    private val sessionDataSource
        get() = DataStoreSessionDataSource(context)

    private val accountDataStore
        get() = AccountDataSource(context)

    @Suppress("KotlinConstantConditions")
    override suspend fun isRequired(): Boolean {
        val legacyAccount = accountDataStore.account.first() ?: return false
        val session =
            sessionDataSource.getCurrentSession()
        return session is C2Result.Error
    }

    override suspend fun migrate() {
        // This relies on isRequired having found an account; if none is stored, the non-null
        // assertion throws.
        val legacyAccount = accountDataStore.account.first()!!
        val newSession = Session(
            authUser = legacyAccount.authUser,
            domain = legacyAccount.domain
        )
        sessionDataSource.saveSession(newSession)
        sessionDataSource.selectSession(newSession)
    }

    override fun cleanup() {
    }
}
