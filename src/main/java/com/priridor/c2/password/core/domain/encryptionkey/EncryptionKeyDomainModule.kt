/*
 * Registers the encryption-key use cases with Koin so callers can get them by injection. Koin
 * resolves each constructor's parameters from its graph, so every dependency they need must be
 * declared in some loaded module.
 */
package com.priridor.c2.password.core.domain.encryptionkey

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf rather than singleOf builds a fresh instance on every lookup, so no use case instance
 * is shared between callers.
 */
val encryptionKeyDomainModule = module {
    factoryOf(::C2UserCreateEncryptionKeyWithActivationCodeUseCase)
    factoryOf(::C2UserResetEncryptionKeyWithResetCodeUseCase)
    factoryOf(::CheckPreSharedKeyUseCase)
    factoryOf(::CreateEncryptionKeyUseCase)
    factoryOf(::DecryptErrorEventUseCase)
    factoryOf(::EnsureMigrationEnforcedUseCase)
    factoryOf(::FinishKeyMigrationUseCase)
    factoryOf(::FinishKeySetupUseCase)
    factoryOf(::HandleNoPreSharedKeyUseCase)
    factoryOf(::MigrateEncryptionKeyUseCase)
    factoryOf(::ResetEncryptionKeyWithBiometricsUseCase)
    factoryOf(::ResetEncryptionKeyWithRecoveryKeyUseCase)
    factoryOf(::VerifyActivationCodeUseCase)
    factoryOf(::VerifyRecoveryKeyUseCase)
    factoryOf(::VerifyResetCodeUseCase)
}
