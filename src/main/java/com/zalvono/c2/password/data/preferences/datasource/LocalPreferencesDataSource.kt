/*
 * Sets out how two kinds of locally stored preferences are read and written. Each kind is observed
 * as a flow and replaced through a suspending call that reports success or failure as a C2Result.
 * removePreferences handles deletion separately.
 */
package com.zalvono.c2.password.data.preferences.datasource

import com.zalvono.c2.password.core.common.LocalDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.preferences.model.Preferences
import com.zalvono.c2.password.data.preferences.model.SharedPreferences
import kotlinx.coroutines.flow.Flow

interface LocalPreferencesDataSource : LocalDataSource {

    fun getPreferences(): Flow<Preferences>

    suspend fun updatePreferences(preferences: Preferences): C2Result<Unit>

    fun getSharedPreferences(): Flow<SharedPreferences>

    suspend fun updateSharedPreferences(sharedPreferences: SharedPreferences): C2Result<Unit>

    suspend fun removePreferences(): C2Result<Unit>
}
