/*
 * Backs a screen that stores credentials handed over through navigation arguments. The URL,
 * username and password are read from the route once, when the view model is created.
 * Initialisation then loads the vault list and the ciphers ranked against that domain and
 * username, and publishes them in a Success state. Three actions then write to the store: save the
 * payload as a new login, replace an existing cipher's password, or create a login from edited
 * fields in a chosen vault. All three share submitState, so the UI observes a single submission
 * status whichever one ran.
 */
package com.zalvono.c2.password.feature.autosave

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.priridor.c2.password.core.domain.cipher.CreateCipherUseCase
import com.priridor.c2.password.core.domain.cipher.rank.GetRankedCiphersUseCase
import com.priridor.c2.password.core.domain.cipher.update.UpdateCipherUseCase
import com.zalvono.c2.password.core.common.strategy.C2Result
import com.zalvono.c2.password.core.model.autofill.AutosavePayload
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.CipherType
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrl
import com.zalvono.c2.password.core.model.cipher.data.field.LinkedUrlMatchRule
import com.zalvono.c2.password.core.model.cipher.loginData
import com.zalvono.c2.password.core.ui.Route
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.core.ui.util.ActionViewModel
import com.zalvono.c2.password.core.ui.util.actionStateFlow
import com.zalvono.c2.password.data.password.cipher.repository.CipherRepository
import com.zalvono.c2.password.data.password.vault.repository.VaultRepository
import com.zalvono.c2.password.feature.autosave.model.AutosaveCipher

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AutosaveViewModel(
    savedStateHandle: SavedStateHandle,
    vaultRepository: VaultRepository,
    private val cipherRepository: CipherRepository,
    private val createCipherUseCase: CreateCipherUseCase,
    private val getRankedCiphersUseCase: GetRankedCiphersUseCase,
    private val updateCipherUseCase: UpdateCipherUseCase,
) : ActionViewModel() {

    /**
     * Starts as Loading and changes to Success only once the init coroutine finishes.
     */
    var uiState: MutableStateFlow<AutosaveUiState> = MutableStateFlow(AutosaveUiState.Loading)

    /**
     * The route's url becomes the payload's domain, and later code uses that domain as both the
     * cipher name and its linked URL. Username and password may be null.
     */
    private val payload =
        savedStateHandle.toRoute<Route.Autosave>().run {
            AutosavePayload(
                domain = url,
                username = username,
                password = password,
            )
        }

    init {
        viewModelScope.launch {
            // Takes a one-time snapshot of the vaults held right now. Later changes to the
            // repository do not update the state.
            val vaults = vaultRepository.vaults.value.values.toList()
            // Ranks stored ciphers by how well they fit the captured domain and username, so the
            // UI can offer a matching entry to update.
            val rankedCipher = getRankedCiphersUseCase(payload.domain, payload.username)

            uiState.value =
                AutosaveUiState.Success(
                    payload = payload,
                    vaults = vaults,
                    ciphers = rankedCipher,
                )
        }
    }

    /**
     * Every action below runs through act with this flow, so a new submission reports into the
     * same state as the previous one.
     */
    val submitState: MutableStateFlow<ActionState<Unit>> = actionStateFlow<Unit>()

    fun savePayload(): Job =
        act(submitState) {
            // The vault id is fixed here, unlike createCipher, which uses a vault id supplied by
            // the caller.
            val cipher = Cipher.empty(CipherType.Login, "my-vault")
            // A null username or password is stored as an empty string. mapSuccess discards the
            // created value so the result fits ActionState<Unit>.
            createCipherUseCase(
                cipher =
                    cipher.copy(
                        data =
                            cipher.loginData.copy(
                                name = payload.domain,
                                username = payload.username ?: "",
                                password = payload.password ?: "",
                                urls =
                                    listOf(
                                        LinkedUrl(
                                            value = payload.domain,
                                            matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE,
                                        ),
                                    ),
                            ),
                    ),
            ).mapSuccess { }
        }

    fun updateCipher(
        cipherId: String,
        password: String,
    ): Job = act(submitState) {
        // An id that is absent from the in-memory cipher map returns an error result, and the
        // update use case is never called.
        val cipher = cipherRepository.ciphers.value[cipherId] ?: return@act C2Result.error("Cipher not found")

        // Copies the existing login data and changes only the password, so name, username and URLs
        // stay as they are.
        updateCipherUseCase(
            cipher =
                cipher.copy(
                    data =
                        cipher.loginData.copy(
                            password = password,
                        ),
                ),
        )
    }

    fun createCipher(
        autosaveCipher: AutosaveCipher,
        vaultId: String,
    ): Job = act(submitState) {
        // Builds the same login shape as savePayload, but takes every field from the edited
        // AutosaveCipher. The URL is matched by TLD_PLUS_ONE.
        val cipher = Cipher.empty(CipherType.Login, vaultId)
        createCipherUseCase(
            cipher =
                cipher.copy(
                    data =
                        cipher.loginData.copy(
                            name = autosaveCipher.name,
                            username = autosaveCipher.username,
                            password = autosaveCipher.password,
                            urls =
                                listOf(
                                    LinkedUrl(
                                        value = autosaveCipher.url,
                                        matchRule = LinkedUrlMatchRule.TLD_PLUS_ONE,
                                    ),
                                ),
                        ),
                ),
        ).mapSuccess { }
    }
}
