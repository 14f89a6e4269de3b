/*
 * Stores one session's cipher models and shared-cipher flags as JSON strings in a Preferences
 * DataStore, under keys prefixed with the session id. Each collection has a private flow that
 * parses the stored string, and the getters read it once with first(). Each update method
 * serializes a whole collection and overwrites its key inside dataStore.edit. The single-item
 * methods build on the collection calls: they load the whole collection, look up or replace one
 * entry, then write the whole collection back. A missing key reads as an empty collection, but a
 * missing single item gives an error result.
 */
package com.zalvono.c2.password.data.password.cipher.datasource.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvono.c2.password.core.common.DataStoreDataSource
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.datastore.cipherDataStore
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.model.cipher.model.AllSharedCiphers
import com.zalvono.c2.password.core.model.cipher.model.AllTenantVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.AllVaultCipherModels
import com.zalvono.c2.password.core.model.cipher.model.CipherModel
import com.zalvono.c2.password.core.model.cipher.model.CipherModels
import com.zalvono.c2.password.core.model.cipher.model.SharedCiphers
import com.zalvono.c2.password.core.model.cipher.model.TenantVaultCipherModel
import com.zalvono.c2.password.core.model.cipher.model.VaultCipherModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.zalvono.c2.password.core.model.moshi.parseTo
import com.zalvono.c2.password.core.model.moshi.toJson

/**
 * Local cipher storage for the user in the given session; every key it touches carries that
 * session's id, so several users can share one DataStore file without overlapping.
 */
internal class DataStoreCipherDataSource(
    context: Context,
    session: Session,
) : LocalCipherDataSource, DataStoreDataSource {

    // 1. Create id (for separating difference users)
    internal val id: String = session.id

    /**
     * A single store taken from the context; data for different sessions is kept apart only by the
     * key prefixes below.
     */
    internal val dataStore: DataStore<Preferences> = context.cipherDataStore

    // 2. Create keys
    internal val ciphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_ciphers")
    /**
     * Each getter builds a new key from the fixed id on every access; for an id of "u1" this key
     * is "u1_vault_ciphers".
     */
    internal val vaultCiphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_vault_ciphers")
    internal val tenantVaultCiphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_tenant_vault_ciphers")
    internal val sharedCiphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_shared_ciphers")
    internal val allSharedVaultCiphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_all_shared_vault_ciphers")
    internal val allSharedTenantVaultCiphersKey: Preferences.Key<String> get() = stringPreferencesKey("${id}_all_shared_tenant_vault_ciphers")

    // -- Collector: Cipher Related --------------------------------------------------------------

    private fun getCipherModelsFlow(): Flow<CipherModels?> =
        dataStore.data.map { preferences ->
            preferences[ciphersKey]?.let { it.parseTo<CipherModels>() }
        }

    /**
     * Emits null while the key is absent, so callers can substitute an empty value.
     */
    private fun getAllVaultCipherModelsFlow(): Flow<AllVaultCipherModels?> =
        dataStore.data.map { preferences ->
            preferences[vaultCiphersKey]?.let { it.parseTo<AllVaultCipherModels>() }
        }

    private fun getAllTenantVaultCipherModelsFlow(): Flow<AllTenantVaultCipherModels?> =
        dataStore.data.map { preferences ->
            preferences[tenantVaultCiphersKey]?.let { it.parseTo<AllTenantVaultCipherModels>() }
        }

    // -- Overridden functions -------------------------------------------------------------------

    // Regular Cipher Item

    override suspend fun getCipherModels(): C2Result<CipherModels> = safeAccess {
        // first() takes the current snapshot instead of collecting updates; an absent key becomes
        // CipherModels.empty rather than an error.
        getCipherModelsFlow().first() ?: CipherModels.empty
    }

    /**
     * Replaces the stored JSON for the whole collection; no merge with the previous value takes
     * place.
     */
    override suspend fun updateCipherModels(models: CipherModels): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            preferences[ciphersKey] = models.toJson()
        }
    }

    override suspend fun getAllVaultCipherModels(): C2Result<AllVaultCipherModels> = safeAccess {
        getAllVaultCipherModelsFlow().first() ?: AllVaultCipherModels.empty
    }

    override suspend fun updateAllVaultCipherModels(allModels: AllVaultCipherModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit { preferences ->
                preferences[vaultCiphersKey] = allModels.toJson()
            }
        }

    override suspend fun getAllTenantVaultCipherModels(): C2Result<AllTenantVaultCipherModels> =
        safeAccess {
            getAllTenantVaultCipherModelsFlow().first() ?: AllTenantVaultCipherModels.empty
        }

    override suspend fun updateAllTenantVaultCipherModels(allModels: AllTenantVaultCipherModels): C2Result<Unit> =
        safeAccess {
            dataStore.edit { preferences ->
                preferences[tenantVaultCiphersKey] = allModels.toJson()
            }
        }

    // Individual Cipher Item

    override suspend fun getCipherModel(id: String): C2Result<CipherModel> {
        // An Error from the collection read is passed through as is; a Success without the
        // requested id becomes an error with the message "CipherModel is null".
        return when (val result = getCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> result.data.ciphers[id]?.let { C2Result.Success(it) }
                ?: C2Result.error("CipherModel is null")
        }
    }

    override suspend fun updateCipherModel(model: CipherModel): C2Result<Unit> {
        return when (val result = getCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> {
                // Works on a mutable copy of the stored map; put adds a new id or replaces the
                // model already stored under the same id.
                val newMap = result.data.ciphers.toMutableMap().also { newMap ->
                    newMap.put(model.id, model)
                }
                // lastModifiedAt is carried over unchanged from the stored collection.
                val newCipherModels = CipherModels(
                    ciphers = newMap,
                    lastModifiedAt = result.data.lastModifiedAt
                )
                // The write's own result becomes this method's result, so a failed write is
                // reported to the caller.
                updateCipherModels(newCipherModels)
            }
        }
    }

    override suspend fun getVaultCipherModel(vaultId: String, id: String): C2Result<VaultCipherModel> {
        return when (val result = getAllVaultCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> {
                // Two-level lookup: vaultId picks the vault, then id picks the model; a miss at
                // either level gives the same error.
                result.data.models[vaultId]?.models?.get(id)?.let { C2Result.Success(it) }
                    ?: C2Result.error("VaultCipherModel is null")
            }
        }
    }

    override suspend fun updateVaultCipherModel(model: VaultCipherModel): C2Result<Unit> {
        return when (val result = getAllVaultCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> {
                // mapValues rebuilds only the vaults that already exist. For stored vaults {"v1"}
                // and a model with vaultId "v2", no entry changes and the same map is written
                // back.
                val newMap = result.data.models.mapValues { entry ->
                    val newVaultCipherModels = if (entry.key == model.vaultId) {
                        // Map plus pair adds the model, or replaces the one stored under the same
                        // id in that vault.
                        entry.value.copy(
                            models = entry.value.models + (model.id to model)
                        )
                    } else {
                        entry.value
                    }
                    newVaultCipherModels
                }
                val newAllVaultCipherModels = AllVaultCipherModels(newMap)
                // Persists the rebuilt map and returns the write result.
                updateAllVaultCipherModels(newAllVaultCipherModels)
            }
        }
    }

    override suspend fun getTenantVaultCipherModel(vaultId: String, id: String): C2Result<TenantVaultCipherModel> {
        return when (val result = getAllTenantVaultCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> {
                // Same two-level lookup as the vault version, applied to the tenant vault
                // collection.
                result.data.models[vaultId]?.models?.get(id)?.let { C2Result.Success(it) }
                    ?: C2Result.error("TenantVaultCipherModel is null")
            }
        }
    }

    override suspend fun updateTenantVaultCipherModel(model: TenantVaultCipherModel): C2Result<Unit> {
        return when (val result = getAllTenantVaultCipherModels()) {
            is C2Result.Error -> result
            is C2Result.Success -> {
                // Same rule as updateVaultCipherModel: only a vault already present under
                // model.vaultId receives the model.
                val newMap = result.data.models.mapValues { entry ->
                    val newTenantVaultCipherModels = if (entry.key == model.vaultId) {
                        entry.value.copy(
                            models = entry.value.models + (model.id to model)
                        )
                    } else {
                        entry.value
                    }
                    newTenantVaultCipherModels
                }
                val newAllTenantVaultCipherModels = AllTenantVaultCipherModels(newMap)
                // Persists the rebuilt tenant map and returns the write result.
                updateAllTenantVaultCipherModels(newAllTenantVaultCipherModels)
            }
        }
    }

    // Shared Cipher

    private fun getSharedCiphersFlow(): Flow<SharedCiphers?> {
        // Emits null while the key is absent; the stored JSON holds a SharedCiphers wrapper, not a
        // bare map.
        return dataStore.data.map { preferences ->
            preferences[sharedCiphersKey]?.let { it.parseTo<SharedCiphers>() }
        }
    }

    override suspend fun getSharedCiphers(): C2Result<Map<String, Boolean>> = safeAccess {
        // Unwraps the map of cipher id to flag; an absent key gives an empty map.
        getSharedCiphersFlow().first()?.shared ?: emptyMap()
    }

    /**
     * Wraps the flag map in SharedCiphers before serializing, which matches what
     * getSharedCiphersFlow parses.
     */
    override suspend fun updateSharedCiphers(sharedCiphers: Map<String, Boolean>): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            preferences[sharedCiphersKey] = SharedCiphers(shared = sharedCiphers).toJson()
        }
    }

    private fun getAllSharedVaultCiphersFlow(): Flow<AllSharedCiphers?> {
        // The stored value nests one SharedCiphers per outer key.
        return dataStore.data.map { preferences ->
            preferences[allSharedVaultCiphersKey]?.let { it.parseTo<AllSharedCiphers>() }
        }
    }

    override suspend fun getAllSharedVaultCiphers(): C2Result<Map<String, Map<String, Boolean>>> = safeAccess {
        // Strips both wrappers: a stored {"v1": SharedCiphers({"c1": true})} is returned as {"v1":
        // {"c1": true}}.
        getAllSharedVaultCiphersFlow().first()?.allShared?.mapValues { it.value.shared } ?: emptyMap()
    }

    /**
     * Wraps each inner map in SharedCiphers, the inverse of the unwrapping done in
     * getAllSharedVaultCiphers.
     */
    override suspend fun updateAllSharedVaultCiphers(allSharedCiphers: Map<String, Map<String, Boolean>>): C2Result<Unit> = safeAccess {
        dataStore.edit { preferences ->
            preferences[allSharedVaultCiphersKey] = AllSharedCiphers(allShared = allSharedCiphers.mapValues { SharedCiphers(shared = it.value) }).toJson()
        }
    }

    private fun getAllSharedTenantVaultCiphersFlow(): Flow<AllSharedCiphers?> {
        // Same layout as the vault shared flags, kept under the tenant vault key.
        return dataStore.data.map { preferences ->
            preferences[allSharedTenantVaultCiphersKey]?.let { it.parseTo<AllSharedCiphers>() }
        }
    }

    override suspend fun getAllSharedTenantVaultCiphers(): C2Result<Map<String, Map<String, Boolean>>> = safeAccess {
        // Same unwrapping as getAllSharedVaultCiphers; an absent key gives an empty map.
        getAllSharedTenantVaultCiphersFlow().first()?.allShared?.mapValues { it.value.shared } ?: emptyMap()
    }

    override suspend fun updateAllSharedTenantVaultCiphers(allSharedCiphers: Map<String, Map<String, Boolean>>): C2Result<Unit> = safeAccess {
        // Same wrapping as updateAllSharedVaultCiphers, written under the tenant vault key.
        dataStore.edit { preferences ->
            preferences[allSharedTenantVaultCiphersKey] = AllSharedCiphers(allShared = allSharedCiphers.mapValues { SharedCiphers(shared = it.value) }).toJson()
        }
    }

    override suspend fun clear(): C2Result<Unit> = safeAccess {
        // All six removals happen in one edit call and touch only keys carrying this session's id;
        // keys for other ids stay in the file.
        dataStore.edit { preferences ->
            preferences.remove(ciphersKey)
            preferences.remove(vaultCiphersKey)
            preferences.remove(tenantVaultCiphersKey)
            preferences.remove(sharedCiphersKey)
            preferences.remove(allSharedVaultCiphersKey)
            preferences.remove(allSharedTenantVaultCiphersKey)
        }
    }
}
