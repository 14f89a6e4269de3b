/*
 * Registers the alert use cases for decryption, scanning and core alert handling in a Koin module
 * so other code can inject them. factoryOf builds each one from its constructor, resolving the
 * arguments from Koin and creating a fresh instance per request, so no instance is shared between
 * requests.
 */
package com.priridor.c2.password.core.domain.alert

import com.priridor.c2.password.core.domain.alert.decrypt.DecryptAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptMyVaultAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptMyVaultIgnoreAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptSharedVaultAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptSharedVaultIgnoreAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptTenantVaultAlertsUseCase
import com.priridor.c2.password.core.domain.alert.decrypt.DecryptTenantVaultIgnoreAlertsUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanAndUpdateUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanCiphersUseCase
import com.priridor.c2.password.core.domain.alert.scan.ScanIfTooOldUseCase
import com.priridor.c2.password.core.domain.alert.scan.base.GetInactiveTotpUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Definitions take effect only after this module is loaded into a Koin application; a missing
 * constructor dependency fails when the use case is requested, not here.
 */
val alertDomainModule = module {
    // Alert decryption
    factoryOf(::DecryptAlertsUseCase)
    factoryOf(::DecryptMyVaultAlertsUseCase)
    factoryOf(::DecryptMyVaultIgnoreAlertsUseCase)
    factoryOf(::DecryptSharedVaultAlertsUseCase)
    factoryOf(::DecryptSharedVaultIgnoreAlertsUseCase)
    factoryOf(::DecryptTenantVaultAlertsUseCase)
    factoryOf(::DecryptTenantVaultIgnoreAlertsUseCase)

    // Alert scan
    factoryOf(::GetInactiveTotpUseCase)
    // Order here does not matter, since dependencies are looked up lazily at request time.
    factoryOf(::ScanAndUpdateUseCase)
    factoryOf(::ScanCiphersUseCase)
    factoryOf(::ScanIfTooOldUseCase)

    // Alert core
    factoryOf(::GetAlertsUseCase)
    factoryOf(::IgnoreAlertUseCase)
    factoryOf(::RefreshAlertsUseCase)
    factoryOf(::RestoreAlertUseCase)
}
