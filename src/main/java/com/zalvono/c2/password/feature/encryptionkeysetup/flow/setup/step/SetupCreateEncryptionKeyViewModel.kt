/*
 * Backs the key creation step by exposing the signed-in account's display name and an action state
 * for creating the key. create runs the use case through act with createState as its target, so
 * the screen sees the outcome by observing that flow.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.step

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.encryptionkey.CreateEncryptionKeyUseCase
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.feature.encryptionkeysetup.flow.setup.SetupStep
import kotlinx.coroutines.flow.StateFlow

internal class SetupCreateEncryptionKeyViewModel(
    accountRepository: AccountRepository,
    private val createEncryptionKeyUseCase: CreateEncryptionKeyUseCase,
    private val logoutUseCase: LogoutUseCase,
) : ActionViewModel() {

    /**
     * Falls back to an empty string when there is no account or no password user, so the flow
     * never emits null.
     */
    val displayName: StateFlow<String> = accountRepository.account
        .mapBlocking { it?.passwordUser?.displayName ?: "" }

    val createState = resultStateFlow<SetupStep.SaveRecoveryKey>()

    /**
     * The typed key is kept in the next step beside the recovery key. For example, create("abc")
     * with a use-case result R yields SaveRecoveryKey(encryptionKey = "abc", recoveryKey = R).
     */
    fun create(encryptionKey: String) = act(createState) {
        createEncryptionKeyUseCase(encryptionKey)
            .mapSuccess {
                SetupStep.SaveRecoveryKey(
                    encryptionKey = encryptionKey,
                    recoveryKey = it,
                )
            }
    }

    fun logout() {
        // Logout is not reflected in any state of this view model.
        logoutUseCase.now()
    }
}
