package com.priridor.c2.password.core.domain.cipher

import com.priridor.c2.password.core.domain.cipher.autofill.WatchAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptMyVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptSharedVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.decrypt.DecryptTenantVaultCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.encrypt.EncryptCipherUseCase
import com.priridor.c2.password.core.domain.cipher.history.GetCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.history.RestoreCipherHistoryUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.EnsureCipherMigratedUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.GetMigratedAttachmentUseCase
import com.priridor.c2.password.core.domain.cipher.migrate.MigrateCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.rank.GetRankedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.rank.GetSuggestedAutofillCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.DisableShareLinkUseCase
import com.priridor.c2.password.core.domain.cipher.share.GetShareLinkDataUseCase
import com.priridor.c2.password.core.domain.cipher.share.GetSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.InitSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.RefreshSharedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.share.SaveSharedCipherUseCase
import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherMetaUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherTagsUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase

import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every use case is a factory, so Koin builds a new instance on each resolution and none may keep
 * state meant to outlive one injection. Constructor parameters are resolved with get(), so each
 * type must be declared in a module loaded with this one, or lookup fails when the use case is
 * first requested.
 */
val cipherDomainModule: Module = module {
    // AutofillUseCases
    factoryOf(::WatchAutofillCiphersUseCase)

    // DecryptCipherUseCases
    factoryOf(::DecryptCiphersUseCase)
    // factoryOf binds only the concrete class, so each vault variant is injectable by its own type
    // and none is found through a shared supertype.
    factoryOf(::DecryptMyVaultCiphersUseCase)
    factoryOf(::DecryptSharedVaultCiphersUseCase)
    factoryOf(::DecryptTenantVaultCiphersUseCase)

    // EncryptCipherUseCases
    factoryOf(::EncryptCipherUseCase)

    // HistoryCipherUseCases
    factoryOf(::GetCipherHistoryUseCase)
    factoryOf(::RestoreCipherHistoryUseCase)

    // MigrationCipherUseCases
    factoryOf(::EnsureCipherMigratedUseCase)
    factoryOf(::GetMigratedAttachmentUseCase)
    factoryOf(::MigrateCiphersUseCase)

    // RankCipherUseCases
    factoryOf(::GetRankedCiphersUseCase)
    factoryOf(::GetSuggestedAutofillCiphersUseCase)

    // ShareCipherUseCases
    factoryOf(::DisableShareLinkUseCase)
    factoryOf(::GetSharedCiphersUseCase)
    factoryOf(::GetShareLinkDataUseCase)
    factoryOf(::InitSharedCiphersUseCase)
    factoryOf(::RefreshSharedCiphersUseCase)
    factoryOf(::SaveSharedCipherUseCase)
    factoryOf(::ShareCipherUseCase)

    // UpdateCipherUseCases
    factoryOf(::UpdateCipherMetaUseCase)
    factoryOf(::UpdateCipherTagsUseCase)
    factoryOf(::UpdateCipherUseCase)

    // CipherUseCases
    factoryOf(::CloneCiphersUseCase)
    // These classes live in this module's own package, hence no imports. Declaration order does
    // not affect resolution.
    factoryOf(::CreateCipherUseCase)
    factoryOf(::GetCiphersUseCase)
    factoryOf(::MoveCiphersUseCase)
    factoryOf(::RefreshCiphersUseCase)
    factoryOf(::RefreshCipherUseCase)
    factoryOf(::StageCiphersUseCase)
    factoryOf(::TrashCiphersUseCase)
}
