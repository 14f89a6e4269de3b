package com.zalvono.c2.password.feature.health

import com.priridor.c2.password.core.domain.alert.scan.ScanIfTooOldUseCase
import com.zalvono.c2.password.auth.SignInHost
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.data.password.alert.datasource.local.LocalAlertDataSource
import com.zalvono.c2.password.data.password.alert.model.model.AllVaultAlertModels
import com.zalvono.c2.password.data.password.alert.model.model.VaultAlertModel
import com.zalvono.c2.password.data.password.alert.repository.AlertModelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * The vault's periodic check (the home screen's, every minute) scans when no scan is stored or the stored one
 * is older than 23 hours; a fresh scan is not repeated.
 */
class ScanIfTooOldTest : SignInHost() {
    @Test
    fun onlyAStaleScanIsRepeated() = launched {
        toVault()
        val koin = GlobalContext.get()
        val alerts = koin.get<AlertModelRepository>()
        // The home screen's first check finds no scan stored: it scans, and the server's alert set is stored.
        compose.waitUntil(90_000) { (runBlocking { alerts.getUpdatedAt().first() } ?: 0L) > 0L }
        fun serverUpdatedAt() = (runBlocking { alerts.getAlertModel() } as C2Result.Success).data.updatedAt
        val scannedAt = serverUpdatedAt()
        // The server's times are whole seconds: a repeated scan would store a later one.
        Thread.sleep(1_100)
        val check = koin.get<ScanIfTooOldUseCase>()
        assertTrue(runBlocking { check() } is C2Result.Success)
        assertEquals(scannedAt, serverUpdatedAt())
        // The stored scan made 24 hours ago: the check scans again.
        val local = koin.get<LocalAlertDataSource>()
        val stored = (runBlocking { local.getAlertModel() } as C2Result.Success).data
        val dayAgo = System.currentTimeMillis() / 1000 - 24 * 3600
        runBlocking { local.saveAlertModel(stored.copy(createdAt = dayAgo, updatedAt = dayAgo)) }
        assertTrue(runBlocking { check() } is C2Result.Success)
        assertTrue(serverUpdatedAt() > scannedAt)
        // An own scan older than a vault's: the stored time is the vault's, the latest one.
        runBlocking {
            local.saveAlertModel(stored.copy(createdAt = dayAgo))
            local.saveAllVaultAlertModels(AllVaultAlertModels(mapOf("shared" to VaultAlertModel("alerts", dayAgo + 60, dayAgo + 60))))
            local.saveAllTenantVaultAlertModels(AllVaultAlertModels.empty)
        }
        assertEquals(dayAgo + 60, runBlocking { alerts.getUpdatedAt().first() })
    }
}
