/*
 * Chooses which autosave view to draw from a successful UI state: a form to create a new item, a
 * list for updating one of the candidate ciphers, or a prompt to save the captured payload. The
 * caller owns isCreateItemView, and the lambdas handed to the child views write to it, so Content
 * recomposes into the other view. All views share the same submitState, and the finish, save and
 * submit callbacks pass straight through.
 */
package com.zalvono.c2.password.feature.autosave

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.autosave.model.AutosaveCipher

/**
 * Holds the loaded state and callbacks; flipping the shared isCreateItemView state switches
 * between the create form and the other views.
 */
internal class AutosaveScreenContent(
    private val uiState: AutosaveUiState.Success,
    private val submitState: ActionState<Unit>,
    private val onCreateCipher: (AutosaveCipher, String) -> Unit,
    private val hasCandidateCipher: Boolean,
    private val isCreateItemView: MutableState<Boolean>,
    private val onFinish: () -> Unit,
    private val onUpdateCipher: (String, String) -> Unit,
    private val onSavePayload: () -> Unit,
) {
    // Shows the create form, the update list when candidates exist, or the plain save prompt.
    @Composable
    fun Content() {
        // This check runs before hasCandidateCipher, so the form wins whenever it is on. For
        // example, true with candidates shows CreateCipher, false with candidates shows
        // UpdateCipher, and false with none shows SavePayload.
        if (isCreateItemView.value) {
            // The back action exists only when there are candidates to return to; null leaves the
            // form without that route.
            CreateCipher(
                uiState.payload,
                uiState.vaults,
                submitState,
                onCreateCipher,
                if (hasCandidateCipher) remember(isCreateItemView) { { isCreateItemView.value = false } } else null,
                onFinish,
            )
        } else {
            // hasCandidateCipher is a plain constructor value, not state, so only a new
            // AutosaveScreenContent instance can change which branch is taken.
            if (hasCandidateCipher) {
                // Each switch lambda is remembered per state object, so recompositions keep
                // passing the same instance.
                UpdateCipher(
                    uiState.vaults,
                    uiState.ciphers,
                    uiState.payload,
                    submitState,
                    remember(isCreateItemView) { { isCreateItemView.value = true } },
                    onUpdateCipher,
                    onFinish,
                )
            } else {
                // Only whether the submit failed is passed here, not the whole ActionState.
                SavePayload(
                    uiState.payload,
                    submitState.isError(),
                    onSavePayload,
                    remember(isCreateItemView) { { isCreateItemView.value = true } },
                    onFinish,
                )
            }
        }
    }
}
