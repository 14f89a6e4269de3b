/*
 * Picks the encryption key setup screen from the current account, once, while the view model is
 * built.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup

import com.zalvono.c2.password.core.model.account.AccountType
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.account.repository.AccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class EncryptionKeySetupViewModel(
    accountRepository: AccountRepository,
) : ActionViewModel() {
    /**
     * runBlocking blocks the constructing thread until the account flow emits its first value;
     * later emissions never change this state.
     */
    val uiState: EncryptionKeySetupUiState = runBlocking {
        val account = accountRepository.account.first()
        // A missing account or password user gives null and maps to Error; C2 accounts choose
        // reset or setup by the pending-reset flag.
        when (account?.passwordUser?.type) {
            AccountType.SYNO -> EncryptionKeySetupUiState.Setup
            AccountType.C2 -> {
                if (account.encryptionKeyUser.isPendingReset) {
                    EncryptionKeySetupUiState.C2UserReset
                } else {
                    EncryptionKeySetupUiState.C2UserSetup
                }
            }
            null -> EncryptionKeySetupUiState.Error
        }
    }
}
