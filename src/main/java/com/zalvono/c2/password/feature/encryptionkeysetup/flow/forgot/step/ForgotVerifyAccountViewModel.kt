/*
 * Backs the account-verification step of the forgot flow by exposing the user's display name and
 * biometric availability as state flows. It runs one of two verification actions, and both write
 * into the shared verifyState. A passing recovery-key check or a biometric choice yields
 * ForgotStep.ChangeEncryptionKey, which carries the key only in the recovery-key path.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.step

import com.priridor.c2.password.core.domain.GetBiometricsStateUseCase
import com.priridor.c2.password.core.domain.encryptionkey.VerifyRecoveryKeyUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.forgot.ForgotStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ForgotVerifyAccountViewModel(
    accountRepository: AccountRepository,
    getBiometricsStateUseCase: GetBiometricsStateUseCase,
    private val verifyRecoveryKeyUseCase: VerifyRecoveryKeyUseCase,
) : ActionViewModel() {
    /**
     * A missing account or password user maps to an empty string rather than null.
     */
    val displayName: StateFlow<String> = accountRepository.account.mapBlocking {
        it?.passwordUser?.displayName.orEmpty()
    }

    val canVerifyWithBiometrics: StateFlow<Boolean> = getBiometricsStateUseCase().mapBlocking { it }

    val verifyState: MutableStateFlow<ActionState<ForgotStep.ChangeEncryptionKey>> = resultStateFlow()

    fun verifyWithRecoveryKey(recoveryKey: String): Job = act(verifyState) {
        // The entered key is forwarded to the next step only when the use case returns success.
        verifyRecoveryKeyUseCase(recoveryKey).mapSuccess { ForgotStep.ChangeEncryptionKey(recoveryKey) }
    }

    fun verifyWithBiometrics(): Job = act(verifyState) {
        // Biometric verification carries no recovery key to the next step
        C2Result.Success(ForgotStep.ChangeEncryptionKey(null))
    }
}
