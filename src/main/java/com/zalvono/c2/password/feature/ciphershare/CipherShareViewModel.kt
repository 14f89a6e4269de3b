/*
 * Drives the share screen for one cipher, whose id comes from the navigation route. On creation it
 * reads the current account, cipher and vault once, fetches the shared-cipher count, and sets
 * uiState to Error, VaultRestricted, LimitReached or Success. share works only from Success,
 * publishing the use case result through shareState via act.
 */
package com.zalvono.c2.password.feature.ciphershare

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.priridor.c2.password.core.domain.cipher.share.ShareCipherUseCase
import com.priridor.c2.password.core.domain.util.getHistoryUrl
import com.priridor.c2.password.core.domain.util.url
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.Session
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.resultStateFlow
import com.zalvono.c2.password.data.account.repository.AccountRepository
import com.zalvono.c2.password.data.event.usecase.ExceptionEventUseCase
import com.zalvono.c2.password.data.password.cipher.model.share.ShareOptions
import com.zalvono.c2.password.data.password.cipher.repository.CipherModelRepository
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.model.TenantVault
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.feature.ciphershare.share.getMaxSharingQuota
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CipherShareViewModel(
    savedStateHandle: SavedStateHandle,
    session: Session,
    accountRepository: AccountRepository,
    cipherModelRepository: CipherModelRepository,
    cipherRepository: CipherRepository,
    vaultRepository: VaultRepository,
    private val exceptionEventUseCase: ExceptionEventUseCase,
    private val shareCipherUseCase: ShareCipherUseCase,
) : ActionViewModel() {

    private val cipherId = savedStateHandle.toRoute<Route.CipherShare>().cipherId

    val uiState = MutableStateFlow<CipherShareUiState>(CipherShareUiState.Loading)
    val shareState = resultStateFlow<ShareResultState>()

    init {
        // Runs the load in viewModelScope, so it is cancelled with the ViewModel, and uiState
        // stays Loading until it returns.
        viewModelScope.launch {
            uiState.value = loadUiState(
                accountRepository, cipherRepository,
                vaultRepository, cipherModelRepository, session
            )
        }
    }

    private suspend fun loadUiState(
        accountRepository: AccountRepository,
        cipherRepository: CipherRepository,
        vaultRepository: VaultRepository,
        cipherModelRepository: CipherModelRepository,
        session: Session
    ): CipherShareUiState {
        // first() takes one current value, so later changes are not reflected here; a null account
        // ends in Error.
        val account = accountRepository.account.first()
            ?: return CipherShareUiState.Error
        // A cipher id missing from the map, or a vault id missing below, also yields Error.
        val cipher = cipherRepository.ciphers.first()[cipherId]
            ?: return CipherShareUiState.Error
        val vault = vaultRepository.vaults.first()[cipher.vaultId]
            ?: return CipherShareUiState.Error
        val priceType = account.passwordUser.subscription.priceType
        val result = cipherModelRepository.getSharedCipherCount()
        // Any result other than Success, such as a failed count request, becomes Error.
        return when (result) {
            is C2Result.Success -> {
                val sharedCount = result.data.toLong()
                // Strict comparison: with a quota of 10, a count of 9 may share but 10 gives
                // LimitReached; the quota is checked before edit rights.
                if (sharedCount < getMaxSharingQuota(priceType)) {
                    if (vault.access.canEdit) {
                        CipherShareUiState.Success(
                            cipher = cipher,
                            priceType = priceType,
                            canShareToAnyone = if (vault is TenantVault) {
                                // Only tenant vaults consult the tenant flag; every other vault
                                // lets the user share to anyone.
                                account.passwordUser.tenant.allowSharingTenantVaultCipherToAnyone
                            } else true,
                            shareCount = sharedCount,
                            historyUrl = session.domain.getHistoryUrl()
                        )
                    } else CipherShareUiState.VaultRestricted
                } else CipherShareUiState.LimitReached(sharedCount, session.domain.getHistoryUrl())
            }

            else -> CipherShareUiState.Error
        }
    }

    fun share(options: ShareOptions) = act(shareState) {
        // While uiState is Loading or any non-Success state, sharing returns an error without
        // calling the use case.
        val cipher = (uiState.value as? CipherShareUiState.Success)?.cipher
            ?: return@act C2Result.error("Invalid state")
        // mapSuccess converts only a success, taking the sharing type from the options; the
        // result, success or failure, then goes to exceptionEventUseCase.
        shareCipherUseCase(cipher, options).mapSuccess {
            ShareResultState(it.url, it.expiredAt, options.sharingType)
        }.also { exceptionEventUseCase(it) }
    }
}
