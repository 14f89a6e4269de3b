/*
 * Brings stored app data up to MAX_VERSION by running the injected migrations in list order and
 * recording progress as an integer in a private SharedPreferences file. migrate starts from the
 * stored version, or infers one when none is stored. It then calls migrate and cleanup on each
 * later migration and records that migration's version whether or not it threw.
 */
package com.zalvono.c2.password.core.migration

import android.content.Context
import android.content.SharedPreferences
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.log.C2Log
import com.zalvono.c2.password.core.migration.history.v0001_account.V0001AccountMigration
import com.zalvono.c2.password.core.migration.history.v0002_lock.V0002LockMigration
import com.zalvono.c2.password.core.migration.history.v0003_preferences.V0003PreferencesMigration
import com.zalvono.c2.password.core.migration.history.v0004_session.V0004SessionMigration
import com.zalvono.c2.password.core.migration.model.Migration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val MAX_VERSION = 4

class MigrationManager(
    private val context: Context,
    private val c2Log: C2Log,
) : KoinComponent {

    companion object {
        private const val VERSION_KEY = "version"
    }

    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences("c2password_migration", Context.MODE_PRIVATE)

    private val v0001: V0001AccountMigration by inject()
    private val v0002: V0002LockMigration by inject()
    private val v0003: V0003PreferencesMigration by inject()
    private val v0004: V0004SessionMigration by inject()

    /**
     * List order is run order, so the last entry run is the version left stored.
     */
    private val migrations: List<Migration>
        get() = listOf(
            v0001,
            v0002,
            v0003,
            v0004,
        )

    /**
     * For example, if the first migration that still reports isRequired has version 2, this
     * returns 1 and migrate runs versions 2 to 4; with none required it returns MAX_VERSION, so
     * nothing runs.
     */
    private suspend fun getCurrentVersion(): Int {
        return if (sharedPreferences.contains(VERSION_KEY)) {
            sharedPreferences.getInt(VERSION_KEY, 0)
        } else {
            // No stored version: derive it from the first migration that is still required
            migrations.firstOrNull { it.isRequired() }?.version?.minus(1) ?: MAX_VERSION
        }
    }

    suspend fun migrate(): C2Result<Unit> {
        val currentVersion = getCurrentVersion()
        c2Log.i("Migration check. current version: $currentVersion")
        if (currentVersion >= MAX_VERSION) {
            c2Log.i("Already the latest version.")
            return C2Result.success()
        }

        migrations.forEach {
            if (it.version > currentVersion) {
                try {
                    c2Log.i("Migrating to version ${it.version}...")
                    it.migrate()
                    it.cleanup()
                    c2Log.i("Migration success")
                } catch (e: Exception) {
                    c2Log.e("Migration failed - ", e)
                }
                // Written even after a failure, so a failed step is skipped on the next call;
                // apply writes asynchronously.
                sharedPreferences.edit().putInt(VERSION_KEY, it.version).apply()
            }
        }
        return C2Result.success()
    }
}
