/*
 * Registers the cipher domain use cases with Koin so they can be obtained by type through get or
 * inject. Every entry is a factory definition, so each resolution runs its lambda again and
 * returns a new use case instance, with nothing shared between callers. Each lambda also builds a
 * new factory object and invokes it with the resolving Scope (this) and the caller's
 * ParametersHolder (it), so constructor dependencies come from the same scope and any parametersOf
 * values reach the factory unchanged.
 */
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
import org.koin.dsl.module

/**
 * Koin keys each definition by the lambda's return type, so the type written after as is the type
 * callers must ask for.
 */
val cipherDomainModule: Module = module {
    // AutofillUseCases
    factory { WatchAutofillCiphersUseCaseFactory()(this, it) as WatchAutofillCiphersUseCase }

    // DecryptCipherUseCases
    factory { DecryptCiphersUseCaseFactory()(this, it) as DecryptCiphersUseCase }
    // Each factory binds only the concrete class, so each vault variant is injectable by its own type
    // and none is found through a shared supertype.
    factory { DecryptMyVaultCiphersUseCaseFactory()(this, it) as DecryptMyVaultCiphersUseCase }
    // Shared-vault decryption is resolved only as DecryptSharedVaultCiphersUseCase; asking for
    // DecryptCiphersUseCase returns the separate generic entry above.
    factory { DecryptSharedVaultCiphersUseCaseFactory()(this, it) as DecryptSharedVaultCiphersUseCase }
    factory { DecryptTenantVaultCiphersUseCaseFactory()(this, it) as DecryptTenantVaultCiphersUseCase }

    // EncryptCipherUseCases
    factory { EncryptCipherUseCaseFactory()(this, it) as EncryptCipherUseCase }

    // HistoryCipherUseCases
    factory { GetCipherHistoryUseCaseFactory()(this, it) as GetCipherHistoryUseCase }
    // Restore and get are registered separately, so each one resolved gets its own dependencies
    // from the scope.
    factory { RestoreCipherHistoryUseCaseFactory()(this, it) as RestoreCipherHistoryUseCase }

    // MigrationCipherUseCases
    factory { EnsureCipherMigratedUseCaseFactory()(this, it) as EnsureCipherMigratedUseCase }
    factory { GetMigratedAttachmentUseCaseFactory()(this, it) as GetMigratedAttachmentUseCase }
    // Migration use cases have no qualifier, so the bound type alone must differ for each entry
    // here.
    factory { MigrateCiphersUseCaseFactory()(this, it) as MigrateCiphersUseCase }

    // RankCipherUseCases
    factory { GetRankedCiphersUseCaseFactory()(this, it) as GetRankedCiphersUseCase }
    factory { GetSuggestedAutofillCiphersUseCaseFactory()(this, it) as GetSuggestedAutofillCiphersUseCase }

    // ShareCipherUseCases
    factory { DisableShareLinkUseCaseFactory()(this, it) as DisableShareLinkUseCase }
    // A new instance per resolution means any state a sharing use case keeps lives only as long as
    // the holder that injected it.
    factory { GetSharedCiphersUseCaseFactory()(this, it) as GetSharedCiphersUseCase }
    factory { GetShareLinkDataUseCaseFactory()(this, it) as GetShareLinkDataUseCase }
    factory { InitSharedCiphersUseCaseFactory()(this, it) as InitSharedCiphersUseCase }
    factory { RefreshSharedCiphersUseCaseFactory()(this, it) as RefreshSharedCiphersUseCase }
    factory { SaveSharedCipherUseCaseFactory()(this, it) as SaveSharedCipherUseCase }
    // With no cast, the bound type is whatever the factory's invoke operator returns, so changing
    // that return type changes the key callers must inject by.
    factory { ShareCipherUseCaseFactory()(this, it) }

    // UpdateCipherUseCases
    factory { UpdateCipherMetaUseCaseFactory()(this, it) }
    // Same rule as the share entry above: tags and meta updates are keyed by their factories'
    // return types.
    factory { UpdateCipherTagsUseCaseFactory()(this, it) }
    factory { UpdateCipherUseCaseFactory()(this, it) }

    // CipherUseCases
    factory { CloneCiphersUseCaseFactory()(this, it) }
    // This group mostly relies on the factories' own return types, unlike the cast entries that
    // close the module.
    factory { CreateCipherUseCaseFactory()(this, it) }
    factory { GetCiphersUseCaseFactory()(this, it) }
    factory { MoveCiphersUseCaseFactory()(this, it) }
    factory { RefreshCiphersUseCaseFactory()(this, it) }
    // The cast fixes the binding to RefreshCipherUseCase, kept distinct from the plural
    // RefreshCiphersUseCase entry just above.
    factory { RefreshCipherUseCaseFactory()(this, it) as RefreshCipherUseCase }
    factory { StageCiphersUseCaseFactory()(this, it) as StageCiphersUseCase }
    // Trash is the last definition; a new entry with an existing type and no qualifier would
    // collide with it.
    factory { TrashCiphersUseCaseFactory()(this, it) as TrashCiphersUseCase }
}
