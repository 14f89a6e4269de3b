/*
 * Builds the autofill search screen state for the url taken from the navigation route, and lets
 * the user change the selected vault. Preferences, vaults and ciphers are combined with a
 * shared-credentials lookup for that url. On each emission, valid logins become autofill ciphers
 * ranked against the url. Choosing a vault writes preferences, and that flow then re-emits the
 * state.
 */
package com.zalvono.c2.password.feature.autofillsearch

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.data.autofillcipher.model.AutofillCipher
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.cipher.util.getValidLogins
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.data.preferences.repository.PreferencesRepository
import com.zalvono.c2.password.data.sharedcredentials.usecase.QuerySharedCredentialsUseCase
import com.priridor.c2.password.core.domain.cipher.rank.sortedWithRank
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class AutofillSearchViewModel(
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
    vaultRepository: VaultRepository,
    cipherRepository: CipherRepository,
    querySharedCredentialsUseCase: QuerySharedCredentialsUseCase,
) : ActionViewModel() {
    val url: String = savedStateHandle.toRoute<Route.AutofillSearch>().url

    /**
     * combine waits until all four flows have emitted, so the state stays Loading until the
     * shared-credentials query returns. Later cipher or preference changes reuse that one result,
     * and collection runs only while subscribed.
     */
    val uiState: StateFlow<AutofillSearchUiState> = combine(
        preferencesRepository.getPreferences(),
        vaultRepository.getVaults(),
        cipherRepository.getCiphers(),
        flow { emit(querySharedCredentialsUseCase(url)) }
    ) { preferences, vaultMap, cipherMap, sharedCredentials ->
        val vaults = vaultMap.values.toList()
        val ciphers = getValidLogins(cipherMap.values)
            .map { AutofillCipher.from(it) }
            .sortedWithRank(url, sharedCredentials)
        AutofillSearchUiState.Success(
            url = url,
            selectedVaultId = preferences.selectedVaultId,
            vaults = vaults,
            rankedCiphers = ciphers
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        AutofillSearchUiState.Loading
    )

    /**
     * Passing null clears the stored selected vault id.
     */
    fun selectVault(vaultId: String?) = act {
        preferencesRepository.updatePreferences { it.copy(selectedVaultId = vaultId) }
    }
}
