/*
 * Stores one session's own tags and two groups of shared tags as Moshi JSON strings in a
 * Preferences DataStore, with one key per group. Each getter reads a single snapshot of the
 * store's data flow and decodes its key, falling back to an empty model when the key is absent.
 * Each update encodes the whole model and overwrites that key. Every read and write runs inside
 * safeAccess, which returns a C2Result.
 */
package com.zalvono.c2.password.data.password.tag.datasource.local

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.tagDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.moshi.moshiSingleton
import com.zalvono.c2.password.data.password.tag.model.SharedTagModels
import com.zalvono.c2.password.data.password.tag.model.TagModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreTagDataSource(context: Context, session: Session) :
    LocalTagDataSource,
    DataStoreDataSource {

    private val dataStore: DataStore<Preferences> = context.tagDataStore

    /**
     * The session.id prefix keeps each session's entries under separate keys in the shared store;
     * for example, id "a" gives "a_tags".
     */
    private val tagsKey = stringPreferencesKey("${session.id}_tags")
    private val plusSharedTagsKey = stringPreferencesKey("${session.id}_plus_shared_tags")
    private val tenantSharedTagsKey = stringPreferencesKey("${session.id}_tenant_shared_tags")

    /**
     * Decodes on each emission. A missing key maps to null, but stored JSON that decodes to null
     * throws at the !! rather than becoming empty.
     */
    private val tagModelsFlow: Flow<TagModels?>
        get() = dataStore.data.map { preferences ->
            preferences[tagsKey]?.let { moshiSingleton.adapter(TagModels::class.java).fromJson(it)!! }
        }

    override suspend fun getTagModels(): C2Result<TagModels> =
        safeAccess {
            // first() takes only the current value, so the call returns once instead of following
            // later changes.
            tagModelsFlow.first() ?: TagModels.empty
        }

    override suspend fun updateTagModels(models: TagModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit {
                // Overwrites the whole stored value, so callers must pass the complete model, not
                // just a change.
                it[tagsKey] = moshiSingleton.adapter(TagModels::class.java).toJson(models)
            }
        }

    private val plusSharedTagModelsFlow: Flow<SharedTagModels?>
        get() = dataStore.data.map { preferences ->
            preferences[plusSharedTagsKey]?.let {
                // Handles null the same way as the own-tags flow: a missing key gives null, and a
                // null decode result throws.
                moshiSingleton.adapter(SharedTagModels::class.java).fromJson(
                    it
                )!!
            }
        }

    override suspend fun getPlusSharedTagModels(): C2Result<SharedTagModels> =
        safeAccess {
            plusSharedTagModelsFlow.first() ?: SharedTagModels.empty
        }

    override suspend fun updatePlusSharedTagModels(models: SharedTagModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit {
                it[plusSharedTagsKey] = moshiSingleton
                    .adapter(SharedTagModels::class.java)
                    .toJson(models)
            }
        }

    private val tenantSharedTagModelsFlow: Flow<SharedTagModels?>
        get() = dataStore.data.map { preferences ->
            preferences[tenantSharedTagsKey]?.let {
                moshiSingleton.adapter(SharedTagModels::class.java).fromJson(
                    it
                )!!
            }
        }

    override suspend fun getTenantSharedTagModels(): C2Result<SharedTagModels> =
        safeAccess {
            // Because the tenant and plus groups use separate keys, reading one never returns the
            // other's tags.
            tenantSharedTagModelsFlow.first() ?: SharedTagModels.empty
        }

    override suspend fun updateTenantSharedTagModels(models: SharedTagModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit {
                it[tenantSharedTagsKey] = moshiSingleton.adapter(SharedTagModels::class.java)
                    .toJson(models)
            }
        }

    override suspend fun clear(): C2Result<Unit> =
        safeAccess {
            // All three removals happen in one edit, so they apply together, and keys belonging to
            // other sessions are left untouched.
            dataStore.edit {
                it.remove(tagsKey)
                it.remove(plusSharedTagsKey)
                it.remove(tenantSharedTagsKey)
            }
        }
}
