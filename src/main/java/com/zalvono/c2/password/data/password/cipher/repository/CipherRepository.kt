/*
 * Holds ciphers in memory in three stores: the personal vault under the id "my-vault", shared
 * vaults, and tenant vaults. The shared and tenant stores are keyed by vault id and then cipher
 * id, and a separate map records, per cipher id, whether the cipher is shared by me. Each public
 * flow combines one store with that map, so every emitted cipher carries a share status rebuilt
 * from it. The merged ciphers StateFlow joins the three stores in the order my vault, shared,
 * tenant, so on a duplicate id the later store wins, and it drops trashed ciphers. Shared and
 * tenant vault ids must be loaded through the updateAll methods before updateCiphers or
 * removeCiphers can reach those vaults.
 */
package com.zalvono.c2.password.data.password.cipher.repository

import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.model.ShareStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CipherRepository {
    private val _myVaultCiphers = MutableStateFlow<Map<String, Cipher>>(emptyMap())
    private val _allSharedVaultCiphers = MutableStateFlow<Map<String, Map<String, Cipher>>>(emptyMap())
    private val _allTenantVaultCiphers = MutableStateFlow<Map<String, Map<String, Cipher>>>(emptyMap())
    /**
     * Cipher id to "shared by me"; an id missing from this map means the cipher is not shared.
     */
    private val _sharedCiphers = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /**
     * Emits again whenever either the vault map or the shared map changes, so calling
     * markCipherShared alone re-emits every cipher with its new status.
     */
    val myVaultCiphers: Flow<Map<String, Cipher>> = _myVaultCiphers.combine(_sharedCiphers) { myVaultCiphers, sharedCiphers ->
        myVaultCiphers.mapValues { it.value.withShareStatus(sharedCiphers) }
    }
    val allSharedVaultCiphers: Flow<Map<String, Map<String, Cipher>>> =
        _allSharedVaultCiphers.combine(_sharedCiphers) { allSharedVaultCiphers, sharedCiphers ->
            allSharedVaultCiphers.mapValues { vaultCiphers ->
                vaultCiphers.value.mapValues { cipher -> cipher.value.withShareStatus(sharedCiphers)
                }
            }
        }
    val allTenantVaultCiphers: Flow<Map<String, Map<String, Cipher>>> =
        _allTenantVaultCiphers.combine(_sharedCiphers) { allTenantVaultCiphers, sharedCiphers ->
            allTenantVaultCiphers.mapValues { vaultCiphers ->
                vaultCiphers.value.mapValues { cipher -> cipher.value.withShareStatus(sharedCiphers) }
            }
        }

    /**
     * Replaces the whole map rather than merging; updateCiphers does the merging before it calls
     * this.
     */
    fun updateMyVaultCiphers(ciphers: Map<String, Cipher>) {
        _myVaultCiphers.value = ciphers
    }

    fun updateAllSharedVaultCiphers(ciphers: Map<String, Map<String, Cipher>>) {
        _allSharedVaultCiphers.value = ciphers
    }

    fun updateAllTenantVaultCiphers(ciphers: Map<String, Map<String, Cipher>>) {
        _allTenantVaultCiphers.value = ciphers
    }

    fun updateSharedCiphers(ciphers: Map<String, Boolean>) {
        _sharedCiphers.value = ciphers
    }

    /**
     * Resetting the sources also makes the merged ciphers flow emit an empty map.
     */
    fun clear() {
        _myVaultCiphers.value = emptyMap()
        _allSharedVaultCiphers.value = emptyMap()
        _allTenantVaultCiphers.value = emptyMap()
        _sharedCiphers.value = emptyMap()
    }

    /**
     * The stored share state is always overwritten from the shared map. true gives
     * Shared(byMe = true), false gives Shared(byMe = false), and an absent id gives
     * None.
     */
    private fun Cipher.withShareStatus(shared: Map<String, Boolean>): Cipher {
        // For example, with shared = {"a" to false}, cipher "a" becomes Shared(byMe = false) and
        // cipher "b" becomes None.
        val shareStatus = when (shared[id]) {
            true -> ShareStatus.Shared(byMe = true)
            false -> ShareStatus.Shared(byMe = false)
            null -> ShareStatus.None
        }
        return this.copy(
            local = local.copy(
                shareStatus = shareStatus
            )
        )
    }

    /**
     * Reads a snapshot of the current keys, so only vaults already loaded count as shared vaults.
     */
    private fun getSharedVaultIds(): Set<String> {
        return _allSharedVaultCiphers.value.keys
    }

    private fun getTenantVaultIds(): Set<String> {
        return _allTenantVaultCiphers.value.keys
    }

    /**
     * An unknown vault id gives an empty map, not an error.
     */
    fun getSharedVaultCiphers(vaultId: String): Map<String, Cipher> {
        return _allSharedVaultCiphers.value[vaultId] ?: emptyMap()
    }

    fun getTenantVaultCiphers(vaultId: String): Map<String, Cipher> {
        return _allTenantVaultCiphers.value[vaultId] ?: emptyMap()
    }

    fun updateCipher(cipher: Cipher) {
        updateCiphers(listOf(cipher))
    }

    /**
     * Groups by vault id, then by cipher id; if the same id appears twice in one vault,
     * associateBy keeps the last one. For input with vault ids "my-vault", "v1" (a loaded shared
     * vault) and "x" (unknown), the "x" ciphers are silently dropped.
     */
    fun updateCiphers(ciphers: List<Cipher>) {
        val (myVaultMap, sharedMap, tenantMap) = ciphers.groupBy { it.vaultId }.let { cipherMap ->
            Triple(
                cipherMap["my-vault"]?.associateBy { it.id },
                cipherMap.filterKeys { it in getSharedVaultIds() }
                    .mapValues { (_, vaultCiphers) ->
                        vaultCiphers.associateBy { it.id }
                    },
                cipherMap.filterKeys { it in getTenantVaultIds() }
                    .mapValues { (_, vaultCiphers) ->
                        vaultCiphers.associateBy { it.id }
                    }
            )
        }

        // plus replaces an existing entry with the same id, so this both inserts and updates.
        updateMyVaultCiphers(
            _myVaultCiphers.value
                .plus(myVaultMap ?: emptyMap())
        )
        // mapValues walks only the existing vault keys, so a new vault id is never added here.
        updateAllSharedVaultCiphers(
            _allSharedVaultCiphers.value.mapValues { (vaultId, vaultCiphers) ->
                vaultCiphers.plus(sharedMap[vaultId] ?: emptyMap())
            }
        )
        updateAllTenantVaultCiphers(
            _allTenantVaultCiphers.value.mapValues { (vaultId, vaultCiphers) ->
                vaultCiphers.plus(tenantMap[vaultId] ?: emptyMap())
            }
        )
    }

    fun removeCipher(cipher: Cipher) {
        removeCiphers(listOf(cipher))
    }

    /**
     * The when checks "my-vault" first, then shared keys, then tenant keys. A vault id present in
     * both stores is removed only from the shared one, and an unknown vault id is ignored. Every
     * cipher writes its store separately, so observers may see one emission per cipher.
     */
    fun removeCiphers(ciphers: List<Cipher>) {
        ciphers.forEach { cipher ->
            when (cipher.vaultId) {
                "my-vault" -> {
                    _myVaultCiphers.value = _myVaultCiphers.value
                        .minus(cipher.id)
                }

                in _allSharedVaultCiphers.value.keys -> {
                    _allSharedVaultCiphers.value = _allSharedVaultCiphers.value
                        .mapValues { (vaultId, vaultCiphers) ->
                            if (vaultId == cipher.vaultId) {
                                vaultCiphers.minus(cipher.id)
                            } else {
                                vaultCiphers
                            }
                        }
                }

                in _allTenantVaultCiphers.value.keys -> {
                    _allTenantVaultCiphers.value = _allTenantVaultCiphers.value
                        .mapValues { (vaultId, vaultCiphers) ->
                            if (vaultId == cipher.vaultId) {
                                vaultCiphers.minus(cipher.id)
                            } else {
                                vaultCiphers
                            }
                        }
                }
            }
        }
    }

    /**
     * Reads the merged map, so trashed ciphers return null. The StateFlow is filled by a coroutine
     * on Dispatchers.Default, so it may lag behind a write made just before this call.
     */
    fun getIdHash(cipherId: String): String? = ciphers.value[cipherId]?.idHash

    fun markCipherShared(cipher: Cipher) {
        // Always stores true, which overwrites an earlier false for the same id.
        _sharedCiphers.value = _sharedCiphers.value.plus(cipher.id to true)
    }

    // All vaults merged into one map, without trashed ciphers
    val ciphers: StateFlow<Map<String, Cipher>> =
        combine(myVaultCiphers, allSharedVaultCiphers, allTenantVaultCiphers) { myVaultCiphers, allSharedCiphers, allTenantCiphers ->
            myVaultCiphers
                .plus(allSharedCiphers.values.fold(emptyMap()) { acc, it -> acc.plus(it.map { it.toPair() }) })
                .plus(allTenantCiphers.values.fold(emptyMap()) { acc, it -> acc.plus(it.map { it.toPair() }) })
        }.map { ciphers -> ciphers.filterValues { !it.trashed } }
            .stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, emptyMap())

    // The call forms the use cases and view models read the ciphers through.
    @JvmName("ciphersFlow") fun getCiphers() = ciphers
    /**
     * Each of these returns the same flow object as its property; the JvmName keeps the JVM method
     * names from clashing with the property getters.
     */
    @JvmName("myVaultCiphersFlow") fun getMyVaultCiphers() = myVaultCiphers
    @JvmName("allSharedVaultCiphersFlow") fun getAllSharedVaultCiphers() = allSharedVaultCiphers
    @JvmName("allTenantVaultCiphersFlow") fun getAllTenantVaultCiphers() = allTenantVaultCiphers
}
