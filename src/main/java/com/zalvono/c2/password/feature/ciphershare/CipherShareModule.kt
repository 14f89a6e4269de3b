/*
 * Registers CipherShareViewModel with Koin and builds it from dependencies that Koin looks up by
 * type.
 */
package com.zalvono.c2.password.feature.ciphershare

import androidx.lifecycle.SavedStateHandle
import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cipherShareModule = module {
    // Koin's viewModel definition provides the SavedStateHandle for get, and the Android ViewModel
    // owner keeps one instance across configuration changes.
    viewModel {
        // Each get fails at creation time if no definition for that type has been loaded into
        // Koin.
        CipherShareViewModel(
            savedStateHandle = get<SavedStateHandle>(),
            session = get<Session>(),
            accountRepository = get<AccountRepository>(),
            cipherModelRepository = get<CipherModelRepository>(),
            cipherRepository = get<CipherRepository>(),
            vaultRepository = get<VaultRepository>(),
            exceptionEventUseCase = get<ExceptionEventUseCase>(),
            shareCipherUseCase = get<ShareCipherUseCase>(),
        )
    }
}
