/*
 * Derives two StateFlows for the UI, the account from AccountRepository and a MoreUiState from the
 * tag-string-type use case, and offers lock and logout actions. lock runs inside act and passes
 * the lock result to the app-state event use case, while logout calls its use case directly.
 */
package com.zalvono.c2.password.feature.more

import com.priridor.c2.password.core.domain.account.LogoutUseCase
import com.priridor.c2.password.core.domain.lock.LockAndClearUseCase
import com.priridor.c2.password.core.domain.tag.GetMoreTagStringTypeUseCase
import com.zalvono.c2.password.core.model.account.Account
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import kotlinx.coroutines.flow.StateFlow

internal class MoreViewModel(
    accountRepository: AccountRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
    private val lockAndClearUseCase: LockAndClearUseCase,
    private val logoutUseCase: LogoutUseCase,
    moreTagStringTypeUseCase: GetMoreTagStringTypeUseCase,
) : ActionViewModel() {

    /**
     * Identity mapping turns the repository's account flow into a StateFlow, and a null account
     * passes through unchanged.
     */
    val account: StateFlow<Account?> =
        accountRepository.account.mapBlocking { it }

    val uiState: StateFlow<MoreUiState> =
        moreTagStringTypeUseCase().mapBlocking { MoreUiState(it) }

    /**
     * The event use case receives the value that lockAndClearUseCase returns, so it runs only
     * after that call has returned.
     */
    fun lock() = act {
        lockAndClearUseCase.invoke()
            .also { appStateEventUseCase(it) }
    }

    /**
     * Runs outside act, so no action state is tied to this call.
     */
    fun logout() {
        logoutUseCase.now()
    }
}
