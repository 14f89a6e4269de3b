/*
 * Resets the encryption key in the forgot flow, using a recovery key read from the navigation
 * route or biometrics when the route carries none. The outcome is published through changeState,
 * which the step composable watches. Every result, success or failure, is also passed to
 * exceptionEventUseCase.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.encryptionkey.ResetEncryptionKeyWithBiometricsUseCase
import com.priridor.c2.password.core.domain.encryptionkey.ResetEncryptionKeyWithRecoveryKeyUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

internal class ForgotChangeEncryptionKeyViewModel(
    savedStateHandle: SavedStateHandle,
    accountRepository: AccountRepository,
    private val resetEncryptionKeyWithBiometricsUseCase: ResetEncryptionKeyWithBiometricsUseCase,
    private val resetEncryptionKeyWithRecoveryKeyUseCase: ResetEncryptionKeyWithRecoveryKeyUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
) : ActionViewModel() {

    /**
     * Read once at construction from the ChangeEncryptionKey route arguments; null selects the
     * biometric reset in changeEncryptionKey.
     */
    val recoveryKey: String? =
        savedStateHandle.toRoute<ForgotStep.ChangeEncryptionKey>().recoveryKey

    /**
     * Falls back to an empty string when there is no account, no password user or no display name.
     */
    val displayName: StateFlow<String> =
        accountRepository.account
            .mapBlocking { it?.passwordUser?.displayName.orEmpty() }

    val changeState = resultStateFlow<ForgotStep.SaveRecoveryKey>()

    /**
     * The recoveryKey in the mapSuccess lambda is the use case's success value, not this property;
     * it is paired with the new encryption key for the save step.
     */
    fun changeEncryptionKey(newEncryptionKey: String): Job = act(changeState) {
        // Without a recovery key the reset goes through biometrics
        if (recoveryKey != null) {
            // recoveryKey is smart-cast to non-null here because it is a val checked just above.
            resetEncryptionKeyWithRecoveryKeyUseCase.invoke(
                oldRecoveryKey = recoveryKey,
                newEncryptionKey = newEncryptionKey
            )
        } else {
            resetEncryptionKeyWithBiometricsUseCase.invoke(newEncryptionKey)
        }.mapSuccess { recoveryKey -> ForgotStep.SaveRecoveryKey(newEncryptionKey, recoveryKey) }
            .also { exceptionEventUseCase.invoke(it) }
    }
}
