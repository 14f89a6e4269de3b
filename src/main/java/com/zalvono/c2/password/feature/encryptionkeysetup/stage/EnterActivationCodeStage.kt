/*
 * Shows a screen where a signed-in user types an activation code and submits it for verification,
 * or logs out instead. The typed code is held locally, while loading and error status come from
 * the caller through codeState. Both the scaffold's Next action and the keyboard's done action
 * pass the same text to onVerifyActivationCode.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R.string as StringR
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.AccountTextBlock

@Composable
fun EnterActivationCodeStage(
    displayName: String,
    codeState: ActionState<*>,
    onVerifyActivationCode: (String) -> Unit,
    onLogout: () -> Unit,
) {
    // Starts empty, so Next stays disabled until something is typed; rememberSaveable keeps the
    // typed code across configuration changes.
    var activationCode by rememberSaveable { mutableStateOf("") }

    // The action passes the raw text to the callback without trimming, so a code with spaces
    // around it is sent with those spaces.
    C2ActionScaffold(
        title = getS(StringR.enc_key__security__title_enter_activation_code_page),
        enabled = activationCode.isNotBlank(),
        isLoading = codeState.isLoading,
        action = C2Action(getS(StringR.action__next), onAction = {
            onVerifyActivationCode(activationCode)
        }),
    ) {
        // Lets the column scroll when the text and field do not fit, for example on a short
        // screen.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            Height(8.dp)
            AccountTextBlock(
                displayName = displayName,
                description = getS(StringR.enc_key__security__description_enter_activation_code_page),
                note = getS(StringR.enc_key__security__description_enter_activation_code_page_hint_contact_admin),
                onLogout = onLogout,
            )

            Height(12.dp)
            // Each edit writes to activationCode, and the recomposition that follows re-evaluates
            // the scaffold's enabled flag.
            KeyField(
                value = activationCode,
                placeholder = getS(StringR.enc_key__security__placeholder_enter_activation_code),
                onValueChange = { activationCode = it },
                onDone = {
                    // Submitting from the keyboard is ignored while the field is blank
                    if (activationCode.isNotBlank()) {
                        onVerifyActivationCode(activationCode)
                    }
                }
            )
            // Typing does not hide this message, because it follows codeState.isError, which only
            // the caller can change.
            AnimatedVisibility(visible = codeState.isError) {
                Text(
                    text = getS(StringR.enc_key__security__description_wrong_activation_code_try_again),
                )
            }
        }
    }
}
