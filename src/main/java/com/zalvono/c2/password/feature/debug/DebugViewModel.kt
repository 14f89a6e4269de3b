/*
 * Backs a debug screen by turning the account, the lock user and the SNS user into one read-only
 * UI state, and by exposing one-off actions that each start a Job through act. Only forceSync
 * reports its progress through a dedicated state flow. The other actions run with no observable
 * state. Two of them forward their result to an event use case before finishing.
 */
package com.zalvono.c2.password.feature.debug

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.priridor.c2.password.core.domain.ForceSyncUseCase
import com.priridor.c2.password.core.domain.lock.LockAndClearUseCase
import com.zalvono.c2.password.core.model.BuildInfo
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.AppStateEventUseCase
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.lock.repository.LockRepository
import com.zalvono.c2.password.data.password.cipher.datasource.remote.PasswordCipherDataSource
import com.zalvono.c2.password.data.searchlog.repository.SearchLogRepository
import com.zalvono.c2.password.data.sns.repository.SnsRepository
import com.zalvono.c2.password.data.sns.util.SnsService
import com.zalvono.c2.password.feature.debug.model.DebugInfo
import com.zalvono.c2.password.feature.debug.model.RamInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DebugViewModel(
    context: Context,
    session: Session,
    buildInfo: BuildInfo,
    private val snsService: SnsService,
    private val passwordCipherDataSource: PasswordCipherDataSource,
    accountRepository: AccountRepository,
    lockRepository: LockRepository,
    snsRepository: SnsRepository,
    private val searchLogRepository: SearchLogRepository,
    private val appStateEventUseCase: AppStateEventUseCase,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val forceSyncUseCase: ForceSyncUseCase,
    private val lockAndClearUseCase: LockAndClearUseCase
) : ActionViewModel() {

    /**
     * The screen gets Loading until the first combined value arrives. WhileSubscribed(5_000L)
     * keeps the upstream sources collected for five seconds after the last collector leaves, so a
     * quick resubscribe within that window, such as after a configuration change, reuses the
     * running collection.
     */
    val uiState: StateFlow<DebugUiState> = combineBlocking(
        accountRepository.account,
        lockRepository.getLockUser(),
        snsRepository.getSnsUser()
    ) { account, lockUser, snsUser ->
        if (account == null) {
            // A missing account yields Error even when the lock and SNS users are present, so no
            // partial debug info is shown.
            return@combineBlocking DebugUiState.Error
        }

        // Lock and pairing states are derived from whether their users are non-null.
        // snsTokenExists is read when this block runs, not observed as a flow.
        DebugUiState.Success(
            DebugInfo(
                id = session.id,
                passwordUser = account.passwordUser,
                encryptionKeyUser = account.encryptionKeyUser,
                mspRole = account.mspRole,
                buildInfo = buildInfo,
                lockUserExists = lockUser != null,
                snsTokenExists = snsService.isAvailable(),
                snsUserExists = snsUser != null,
                ramInfo = RamInfo(context)
            )
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = DebugUiState.Loading
    )

    /**
     * forceSync passes this flow to act so the UI can observe the sync's progress. The other
     * actions call act without a state.
     */
    val syncState: MutableStateFlow<ActionState<Unit>> = actionStateFlow()
    fun forceSync(): Job = act(syncState) {
        forceSyncUseCase()
    }

    fun clearRecentSearches(): Job = act {
        searchLogRepository.clear()
    }

    fun clearAttachmentCache(): Job = act {
        // also hands the returned value to exceptionEventUseCase and still leaves that same value
        // as the block's result.
        passwordCipherDataSource.clearAttachmentCache().also {
            exceptionEventUseCase(it)
        }
    }

    fun pair(): Job = act {
        snsService.tryPair()
    }

    fun unpair(): Job = act {
        snsService.tryUnpair()
    }

    fun forceLock(): Job = act {
        // The result of the forced lock is reported to appStateEventUseCase through also before
        // the block finishes.
        lockAndClearUseCase(force = true).also {
            appStateEventUseCase(it)
        }
    }
}
