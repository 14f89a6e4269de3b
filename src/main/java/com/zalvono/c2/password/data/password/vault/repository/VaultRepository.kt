/*
 * Keeps the user's own vault, the shared vaults and the tenant vaults in three separate state
 * flows and merges them into one read-only map of vaults. Writers replace a whole source at a
 * time, and the merged flow recomputes whenever any source changes. clear puts all three sources
 * back to their starting values.
 */
package com.zalvono.c2.password.data.password.vault.repository

import com.zalvono.c2.password.data.password.vault.model.MyVault
import com.zalvono.c2.password.data.password.vault.model.SharedVault
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.model.Vault
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class VaultRepository {
    private val _myVault = MutableStateFlow(MyVault())
    private val _sharedVaults = MutableStateFlow<Map<String, SharedVault>>(emptyMap())
    private val _tenantVaults = MutableStateFlow<Map<String, TenantVault>>(emptyMap())

    val myVault = _myVault.asStateFlow()
    val sharedVaults = _sharedVaults.asStateFlow()
    val tenantVaults = _tenantVaults.asStateFlow()

    /**
     * Map addition lets later entries win, so a tenant vault overrides a shared vault with the
     * same key, and a "my-vault" key in either map replaces the personal vault. The flow is
     * started eagerly and starts as an empty map until combine first emits.
     */
    val vaults: StateFlow<Map<String, Vault>> = combine(
        myVault,
        sharedVaults,
        tenantVaults
    ) { myVault, sharedVaults, tenantVaults ->
        mapOf("my-vault" to myVault) + sharedVaults + tenantVaults
    }.stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, mapOf())

    // The call forms the use cases and view models read the vaults through.
    @JvmName("vaultsFlow") fun getVaults() = vaults
    @JvmName("sharedVaultsFlow") fun getSharedVaults() = sharedVaults
    @JvmName("tenantVaultsFlow") fun getTenantVaults() = tenantVaults

    /**
     * Replaces the whole map rather than merging, so vaults left out of the argument disappear
     * from vaults.
     */
    fun updateSharedVaults(vaults: Map<String, SharedVault>) {
        _sharedVaults.value = vaults
    }

    fun updateTenantVaults(vaults: Map<String, TenantVault>) {
        _tenantVaults.value = vaults
    }

    fun clear() {
        _myVault.value = MyVault()
        _sharedVaults.value = emptyMap()
        _tenantVaults.value = emptyMap()
    }
}
