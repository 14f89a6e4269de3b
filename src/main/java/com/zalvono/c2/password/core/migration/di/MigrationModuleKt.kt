/*
 * Registers the migration manager and four migration steps with Koin as factories, so each lookup
 * builds a fresh instance whose constructor arguments Koin resolves from its other definitions.
 */
@file:JvmName("MigrationModuleKt")

package com.zalvono.c2.password.core.migration.di

import com.zalvono.c2.password.core.migration.MigrationManager
import com.zalvono.c2.password.core.migration.history.v0001_account.V0001AccountMigration
import com.zalvono.c2.password.core.migration.history.v0002_lock.V0002LockMigration
import com.zalvono.c2.password.core.migration.history.v0003_preferences.V0003PreferencesMigration
import com.zalvono.c2.password.core.migration.history.v0004_session.V0004SessionMigration
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val migrationModule = module {
    factoryOf(::MigrationManager)

    // Koin can only resolve these migration classes by type because they are declared here;
    // resolving an undeclared type fails at runtime.
    factoryOf(::V0001AccountMigration)
    factoryOf(::V0002LockMigration)
    factoryOf(::V0003PreferencesMigration)
    factoryOf(::V0004SessionMigration)
}
