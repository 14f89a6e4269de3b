/*
 * Holds password alerts and the ignore entries that suppress them. Each kind is split into the
 * user's own vault, keyed by cipherId, and per-vault maps for shared and tenant vaults, keyed by
 * vaultId and then cipherId. Writers replace or merge into six private MutableStateFlows. Three
 * derived StateFlows flatten the alert and ignore maps, then subtract each cipher's ignore entry
 * from its alert; they are collected eagerly on Dispatchers.Default, so their values follow a
 * write asynchronously. Single alerts and ignore entries are routed by the vault ids already in
 * the shared and tenant alert maps, so those maps must be filled before updateAlert or the ignore
 * updates run.
 */
package com.zalvono.c2.password.data.password.alert.repository

import com.zalvono.c2.password.data.password.alert.model.Alert
import com.zalvono.c2.password.data.password.alert.model.IgnoreAlert
import com.zalvono.c2.password.data.password.alert.model.minus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AlertRepository {

    private val _myVaultAlerts: MutableStateFlow<Map<String, Alert>> = MutableStateFlow(emptyMap())
    /**
     * The outer key is vaultId and the inner key cipherId; the outer keys also serve as the set of
     * shared vault ids that updateAlert and the ignore updates route by.
     */
    private val _allSharedVaultAlerts: MutableStateFlow<Map<String, Map<String, Alert>>> =
        MutableStateFlow(emptyMap())
    private val _allTenantVaultAlerts: MutableStateFlow<Map<String, Map<String, Alert>>> =
        MutableStateFlow(emptyMap())

    /**
     * Ignore entries use the same keying as the alert maps, but their outer keys never decide
     * vault membership.
     */
    private val _myVaultIgnoreAlerts: MutableStateFlow<Map<String, IgnoreAlert>> =
        MutableStateFlow(emptyMap())
    private val _allSharedVaultIgnoreAlerts: MutableStateFlow<Map<String, Map<String, IgnoreAlert>>> =
        MutableStateFlow(emptyMap())
    private val _allTenantVaultIgnoreAlerts: MutableStateFlow<Map<String, Map<String, IgnoreAlert>>> =
        MutableStateFlow(emptyMap())

    val myVaultAlerts: StateFlow<Map<String, Alert>> = _myVaultAlerts.asStateFlow()
    val allSharedVaultAlerts: StateFlow<Map<String, Map<String, Alert>>> =
        _allSharedVaultAlerts.asStateFlow()
    val allTenantVaultAlerts: StateFlow<Map<String, Map<String, Alert>>> =
        _allTenantVaultAlerts.asStateFlow()
    val myVaultIgnoreAlerts: StateFlow<Map<String, IgnoreAlert>> = _myVaultIgnoreAlerts.asStateFlow()
    val allSharedVaultIgnoreAlerts: StateFlow<Map<String, Map<String, IgnoreAlert>>> =
        _allSharedVaultIgnoreAlerts.asStateFlow()

    val allTenantVaultIgnoreAlerts: StateFlow<Map<String, Map<String, IgnoreAlert>>> =
        _allTenantVaultIgnoreAlerts.asStateFlow()
    /**
     * Flattens to one map keyed by cipherId. Because the right side of Map plus wins, on a
     * duplicate cipherId a tenant alert beats a shared one, which beats a my-vault one, and among
     * shared vaults the later vault in iteration order wins. Until the first collection runs,
     * value is the empty initial map.
     */
    val allAlerts: StateFlow<Map<String, Alert>> =
        combine(myVaultAlerts, allSharedVaultAlerts, allTenantVaultAlerts) { myVaultAlerts, allSharedVaultAlerts,allTenantVaultAlerts ->
            (myVaultAlerts +
                    allSharedVaultAlerts.values.fold(emptyMap<String, Alert>()) { acc, map ->
                        acc + map
                    }+
                    allTenantVaultAlerts.values.fold(emptyMap<String, Alert>()) { acc, map ->
                        acc + map
                    })
        }.stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Eagerly,
            emptyMap()
        )
    /**
     * Flattened the same way as allAlerts, then entries whose types are empty are dropped, so an
     * ignore entry with no types acts as if it were absent.
     */
    val ignoreAlerts: StateFlow<Map<String, IgnoreAlert>> =
        combine(myVaultIgnoreAlerts, allSharedVaultIgnoreAlerts, allTenantVaultIgnoreAlerts) { myVaultIgnoreAlerts, allSharedVaultIgnoreAlerts, allTenantVaultIgnoreAlerts ->
            (myVaultIgnoreAlerts +
                    allSharedVaultIgnoreAlerts.values.fold(emptyMap<String, IgnoreAlert>()) { acc, map ->
                        acc + map
                    }+
                    allTenantVaultIgnoreAlerts.values.fold(emptyMap<String, IgnoreAlert>()) { acc, map ->
                        acc + map
                    })
                .filterValues { it.types.isNotEmpty }
        }.stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Eagerly,
            emptyMap()
        )

    /**
     * For every alert, applies the model's minus operator with that cipher's ignore entry, or with
     * IgnoreAlert.Empty when there is none, and drops results whose types end up empty. It updates
     * whenever either source flow emits.
     */
    val alerts: StateFlow<Map<String, Alert>> =
        combine(allAlerts, ignoreAlerts) { allAlerts, ignoreAlerts ->
            allAlerts.mapValues { (cipherId, alert) ->
                alert - (ignoreAlerts[cipherId] ?: IgnoreAlert.Empty(alert.vaultId, cipherId))
            }.filterValues { it.types.isNotEmpty }
        }.stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Eagerly,
            emptyMap()
        )

    // The call forms the use cases read the alerts through.
    @JvmName("alertsFlow") fun getAlerts() = alerts
    /**
     * Without JvmName these functions would clash on the JVM with the getters Kotlin generates for
     * the alerts and ignoreAlerts properties.
     */
    @JvmName("ignoreAlertsFlow") fun getIgnoreAlerts() = ignoreAlerts

    /**
     * Recomputed from the current shared alert map on each read, so a vault counts as shared only
     * once it has a key there, even with an empty inner map.
     */
    private val sharedVaultIds: Set<String>
        get() = allSharedVaultAlerts.value.keys
    private val tenantVaultIds: Set<String>
        get() = allTenantVaultAlerts.value.keys

    /**
     * Like the five setters below, this replaces the whole map rather than merging into it.
     */
    fun updateMyVaultAlerts(alerts: Map<String, Alert>) {
        _myVaultAlerts.value = alerts
    }

    fun updateAllSharedVaultAlerts(alerts: Map<String, Map<String, Alert>>) {
        _allSharedVaultAlerts.value = alerts
    }

    fun updateAllTenantVaultAlerts(alerts: Map<String, Map<String, Alert>>) {
        _allTenantVaultAlerts.value = alerts
    }

    fun updateMyVaultIgnoreAlerts(alerts: Map<String, IgnoreAlert>) {
        _myVaultIgnoreAlerts.value = alerts
    }

    fun updateAllSharedVaultIgnoreAlerts(alerts: Map<String, Map<String, IgnoreAlert>>) {
        _allSharedVaultIgnoreAlerts.value = alerts
    }

    fun updateAllTenantVaultIgnoreAlerts(alerts: Map<String, Map<String, IgnoreAlert>>) {
        _allTenantVaultIgnoreAlerts.value = alerts
    }

    /**
     * Resets all six sources; the derived flows become empty only after their collectors process
     * the change.
     */
    fun clear() {
        _myVaultAlerts.value = emptyMap()
        _allSharedVaultAlerts.value = emptyMap()
        _allTenantVaultAlerts.value = emptyMap()

        _myVaultIgnoreAlerts.value = emptyMap()
        _allSharedVaultIgnoreAlerts.value = emptyMap()
        _allTenantVaultIgnoreAlerts.value = emptyMap()
    }

    fun updateAlert(alert: Alert) {
        // Checks the literal "my-vault" first, then known shared ids, then tenant ids. An id in
        // both sets goes to shared, and an unknown id is ignored without error. Example: shared
        // {"v1": {"c1": a}} plus alert b for (v1, c2) gives {"v1": {"c1": a, "c2": b}}, and other
        // vaults stay as they were.
        when (alert.vaultId) {
            "my-vault" -> updateMyVaultAlerts(myVaultAlerts.value + (alert.cipherId to alert))
            in sharedVaultIds -> updateAllSharedVaultAlerts(
                allSharedVaultAlerts.value + (alert.vaultId to
                    ((allSharedVaultAlerts.value[alert.vaultId] ?: emptyMap()) + (alert.cipherId to alert)))
            )
            in tenantVaultIds -> updateAllTenantVaultAlerts(
                allTenantVaultAlerts.value + (alert.vaultId to
                    ((allTenantVaultAlerts.value[alert.vaultId] ?: emptyMap()) + (alert.cipherId to alert)))
            )
        }
    }

    fun updateAlerts(alerts: List<Alert>) {
        // Vault ids are read before any replacement; these locals shadow the properties of the
        // same name.
        val sharedVaultIds = allSharedVaultAlerts.value.keys
        val tenantVaultIds = allTenantVaultAlerts.value.keys
        val myVaultAlerts = alerts.filter { it.vaultId == "my-vault" }
        val sharedVaultAlerts = alerts.filter { sharedVaultIds.contains(it.vaultId) }
        // A vault id that is in both known sets puts the alert into both maps.
        val tenantVaultAlerts = alerts.filter { tenantVaultIds.contains(it.vaultId) }

        // Replaces all three alert maps with only this list. Alerts for unknown vaults are
        // dropped, and a shared or tenant vault with no alert here loses its key and can no longer
        // be routed to. For a repeated cipherId, associateBy keeps the last alert.
        updateMyVaultAlerts(myVaultAlerts.associateBy { it.cipherId })
        updateAllSharedVaultAlerts(sharedVaultAlerts.groupBy { it.vaultId }.mapValues { (_, alerts) ->
            alerts.associateBy { it.cipherId }
        })
        updateAllTenantVaultAlerts(tenantVaultAlerts.groupBy { it.vaultId }.mapValues { (_, alerts) ->
            alerts.associateBy { it.cipherId }
        })
    }

    fun updateIgnoreAlert(ignoreAlert: IgnoreAlert) {
        updateIgnoreAlerts(listOf(ignoreAlert))
    }

    /**
     * Merges into the existing ignore maps, and a new entry overwrites an old one with the same
     * cipherId. Vault membership comes from the alert maps' keys, and a shared or tenant vault
     * without an ignore map yet gets one.
     */
    fun updateIgnoreAlerts(ignoreAlerts: List<IgnoreAlert>) {
        // Ignore entries whose vault id is in no alert map are dropped without notice; within one
        // vault, a repeated cipherId keeps the last entry.
        val alertsByVaultId = ignoreAlerts.groupBy { it.vaultId }
        // This is null when the batch has no my-vault entries, which leaves that map unchanged.
        val myVaultAlerts = alertsByVaultId["my-vault"]?.associateBy { it.cipherId }
        val sharedVaultAlerts = alertsByVaultId
            .filterKeys { sharedVaultIds.contains(it) }
            .mapValues { (_, alerts) -> alerts.associateBy { it.cipherId } }
        val tenantVaultAlerts = alertsByVaultId
            .filterKeys { tenantVaultIds.contains(it) }
            .mapValues { (_, alerts) -> alerts.associateBy { it.cipherId } }

        updateMyVaultIgnoreAlerts(
            myVaultIgnoreAlerts.value + (myVaultAlerts ?: emptyMap())
        )
        // The outer plus replaces only the vaults present in this batch, each merged with its old
        // inner map. Example: {"v1": {"c1": i1}, "v2": m} with a batch holding i2 for (v1, c2)
        // gives v1 = {"c1": i1, "c2": i2} and leaves v2 as m.
        updateAllSharedVaultIgnoreAlerts(
            allSharedVaultIgnoreAlerts.value + sharedVaultAlerts.mapValues { (key, alerts) ->
                (allSharedVaultIgnoreAlerts.value[key] ?: emptyMap()) + alerts
            })
        updateAllTenantVaultIgnoreAlerts(
            allTenantVaultIgnoreAlerts.value + tenantVaultAlerts.mapValues { (key, alerts) ->
                (allTenantVaultIgnoreAlerts.value[key] ?: emptyMap()) + alerts
            })
    }
}
