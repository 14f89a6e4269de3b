/*
 * Supplies the migrate step with the account's display name and a state flow for the migration
 * action. migrate runs the use case with the entered key and turns a success into the next step.
 * It also reports the result to the exception event use case.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.step

import com.priridor.c2.password.core.domain.encryptionkey.MigrateEncryptionKeyUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.migrate.MigrateStep

internal class MigrateEncryptionKeyViewModel(
    accountRepository: AccountRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val migrateEncryptionKeyUseCase: MigrateEncryptionKeyUseCase
) : ActionViewModel() {

    /**
     * Falls back to an empty string when there is no account or the account has no password user.
     */
    val displayName = accountRepository.account.mapBlocking { account ->
        account?.passwordUser?.displayName ?: ""
    }

    val migrateState = resultStateFlow<MigrateStep.SaveMigratedRecoveryKey>()

    fun migrate(encryptionKey: String) = migrateState.act {
        migrateEncryptionKeyUseCase(encryptionKey)
            .mapSuccess { MigrateStep.SaveMigratedRecoveryKey(encryptionKey, it) }
            .also {
                // also returns the mapped result unchanged, so reporting it does not alter what
                // migrateState receives.
                exceptionEventUseCase(result = it)
            }
    }
}
