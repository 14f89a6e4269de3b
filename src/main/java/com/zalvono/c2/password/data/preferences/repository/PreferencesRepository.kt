/*
 * Exposes the app's two preference streams and writes them back, either whole or by transforming
 * the current value. Both flows are taken from the data source once, at construction, and every
 * reader shares them. The block-based updates take one snapshot from those flows, apply the block,
 * and pass the result to the plain update, which returns the data source's C2Result.
 */
package com.zalvono.c2.password.data.preferences.repository

import com.zalvono.c2.password.core.common.LocalRepository
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.preferences.datasource.LocalPreferencesDataSource
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.model.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class PreferencesRepository(
    override val localDataSource: LocalPreferencesDataSource,
) : LocalRepository {
    val preferences: Flow<Preferences> = localDataSource.getPreferences()
    val sharedPreferences: Flow<SharedPreferences> = localDataSource.getSharedPreferences()

    // The call forms most view models and use cases read them through.
    @JvmName("preferencesFlow") fun getPreferences() = preferences
    @JvmName("sharedPreferencesFlow") fun getSharedPreferences() = sharedPreferences

    suspend fun updatePreferences(preferences: Preferences) =
        localDataSource.updatePreferences(preferences)

    /**
     * first() suspends until the flow emits, so the block always sees a stored value.
     */
    suspend fun updatePreferences(block: (Preferences) -> Preferences): C2Result<Unit> =
        updatePreferences(preferences.first().let(block))

    suspend fun removePreferences() = localDataSource.removePreferences()

    suspend fun updateSharedPreferences(sharedPreferences: SharedPreferences) =
        localDataSource.updateSharedPreferences(sharedPreferences)

    suspend fun updateSharedPreferences(block: (SharedPreferences) -> SharedPreferences): C2Result<Unit> =
        updateSharedPreferences(sharedPreferences.first().let(block))
}
