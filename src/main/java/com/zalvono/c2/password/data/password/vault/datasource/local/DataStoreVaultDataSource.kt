/*
 * Keeps three model collections for one session as JSON strings in a preferences DataStore,
 * converting them with the shared Moshi instance. Each getter maps the DataStore's data flow to
 * the decoded model, and each update or clear runs one edit inside safeAccess, which gives back a
 * C2Result. A write makes the matching getter's flow emit the new value.
 */
package com.zalvono.c2.password.data.password.vault.datasource.local

import android.content.Context

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.vaultDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.vault.model.C2UserModels
import com.zalvono.c2.password.data.password.vault.model.TenantVaultModels
import com.zalvono.c2.password.data.password.vault.model.VaultModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreVaultDataSource(
    context: Context,
    session: Session
) : LocalVaultDataSource, DataStoreDataSource {

    private val dataStore = context.vaultDataStore

    /**
     * The session id is the prefix for every key below, so two instances with the same session id
     * read and write the same entries.
     */
    private val id = session.id

    // Keys are scoped per session so different accounts don't share stored vault data
    private val vaultsKey = stringPreferencesKey("${id}_vaults")
    private val tenantVaultsKey = stringPreferencesKey("${id}_tenant_vaults")
    private val c2UsersKey = stringPreferencesKey("${id}_c2_users")

    /**
     * A missing key emits null, but a stored string that Moshi decodes to null throws inside the
     * flow because of the non-null assertion.
     */
    override fun getVaultModels(): Flow<VaultModels?> = dataStore.data.map {
        it[vaultsKey]?.let { data -> moshiSingleton.adapter(VaultModels::class.java).fromJson(data)!! }
    }

    /**
     * Each update overwrites the whole JSON string for its key rather than merging with what was
     * stored.
     */
    override suspend fun updateVaultModels(models: VaultModels): C2Result<Unit> = safeAccess {
        dataStore.edit { preference ->
            preference[vaultsKey] = moshiSingleton.adapter(VaultModels::class.java).toJson(models)
        }
    }

    override fun getTenantVaultModels(): Flow<TenantVaultModels?> = dataStore.data.map {
        it[tenantVaultsKey]?.let { data ->
            moshiSingleton.adapter(TenantVaultModels::class.java).fromJson(data)!!
        }
    }

    override suspend fun updateTenantVaultModels(models: TenantVaultModels): C2Result<Unit> = safeAccess {
        dataStore.edit { preference ->
            preference[tenantVaultsKey] =
                moshiSingleton.adapter(TenantVaultModels::class.java).toJson(models)
        }
    }

    override fun getC2UserModels(): Flow<C2UserModels?> = dataStore.data.map {
        it[c2UsersKey]?.let { data ->
            moshiSingleton.adapter(C2UserModels::class.java).fromJson(data)!!
        }
    }

    override suspend fun updateC2UserModels(models: C2UserModels): C2Result<Unit> = safeAccess {
        dataStore.edit { preference ->
            preference[c2UsersKey] = moshiSingleton.adapter(C2UserModels::class.java).toJson(models)
        }
    }

    /**
     * Removes only this session's three keys in one edit, so entries stored under other session
     * ids stay in the same DataStore.
     */
    override suspend fun clear(): C2Result<Unit> = safeAccess {
        dataStore.edit { preference ->
            preference.remove(vaultsKey)
            preference.remove(tenantVaultsKey)
            preference.remove(c2UsersKey)
        }
    }
}
