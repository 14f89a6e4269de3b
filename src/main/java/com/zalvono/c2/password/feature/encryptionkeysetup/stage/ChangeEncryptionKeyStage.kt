/*
 * Shows a screen where the user types a new encryption key twice and hands it to
 * onChangeEncryptionKey once it passes every rule. Both fields and the mismatch flag live in
 * saveable state. On each recomposition the first field is checked against five rules, and the
 * results feed both the action's enabled flag and the ValidationCard. onCreateIntention runs from
 * the action button or from either field's onDone. It checks the rules first and the match second.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.control.BackGuard
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.animation.scrollToBottom
import com.zalvono.c2.composable.model.Validator
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.rememberKeyboardState
import com.zalvono.c2.password.core.common.toAccount
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.feature.encryptionkeysetup.ENCRYPTION_KEY_MIN_CHARACTERS
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.AccountTextBlock
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.ValidationCard

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ChangeEncryptionKeyStage(
    displayName: String,
    isBusy: Boolean,
    onChangeEncryptionKey: (String) -> Unit,
    onClose: () -> Unit,
) {
    // The block calls onClose, and guard is passed the inverse of isBusy.
    BackGuard(
        guard = !isBusy,
    ) {
        onClose()
    }

    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val isKeyboardVisible by rememberKeyboardState()

    // rememberSaveable keeps both typed keys and the error flag across configuration changes, not
    // just recompositions.
    var encryptionKey by rememberSaveable { mutableStateOf("") }
    var validationEncryptionKey by rememberSaveable { mutableStateOf("") }
    var isValidationErrorVisible by rememberSaveable { mutableStateOf(false) }

    // Handle isKeyboardVisible changed
    LaunchedEffect(key1 = isKeyboardVisible) {
        // The job runs in the composition's scope rather than the effect's, so a later keyboard
        // change does not cancel an earlier pending scroll. It waits 500 ms before scrolling to
        // the bottom.
        coroutineScope.launch {
            delay(500)
            scrollState.scrollToBottom()
        }
    }

    // All five checks use only the first field, never the confirmation, and are re-run on every
    // recomposition.
    val isCharacterCountValid = Validator.CharacterCount(ENCRYPTION_KEY_MIN_CHARACTERS).validate(encryptionKey)
    val isContainsUpperCase = Validator.Uppercase().validate(encryptionKey)
    val isContainsLowerCase = Validator.Lowercase().validate(encryptionKey)
    val isContainsNumber = Validator.Digit().validate(encryptionKey)
    // The key must not contain the value derived from displayName by toAccount.
    val usernameValidator = Validator.NotContains(displayName.toAccount())
    val isNotContainsAccount = usernameValidator.validate(encryptionKey)
    // This is true only when all five checks pass. If even one fails, as with a key lacking a
    // digit, the action is disabled.
    val isAllValid =
        listOf(
            isCharacterCountValid,
            isContainsUpperCase,
            isContainsLowerCase,
            isContainsNumber,
            isNotContainsAccount,
        ).all { it }

    // Handle user click action
    fun onCreateIntention() {
        // The rules are checked before the match, so a mismatch error only appears for a key that
        // already satisfies every rule.
        if (!isAllValid) return
        if (encryptionKey != validationEncryptionKey) {
            isValidationErrorVisible = true
            return
        }
        // The key passed is the first field's value, which at this point equals the confirmation.
        onChangeEncryptionKey(encryptionKey)
    }

    // The enabled flag only gates the button. onDone from either field still calls
    // onCreateIntention, which is why that function re-checks isAllValid itself.
    C2ActionScaffold(
        title = getS(R.string.enc_key__security__title_rekey),
        action =
            C2Action(
                text = getS(R.string.action__next),
                onAction = { onCreateIntention() },
            ),
        enabled = isAllValid,
        isLoading = isBusy,
        onBack = onClose,
    ) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Height(8.dp)
            AccountTextBlock(
                displayName = displayName,
                description = getS(R.string.description__change_encryption_key),
                note = getS(R.string.description__encryption_key_note),
            )
            Height(16.dp)
            // Editing either field hides the mismatch error until the next submit attempt.
            KeyField(
                value = encryptionKey,
                placeholder = getS(R.string.enc_key__security__placeholder_encryption_key),
                onValueChange = {
                    isValidationErrorVisible = false
                    encryptionKey = it
                },
                onDone = { onCreateIntention() },
            )
            Height(12.dp)
            KeyField(
                value = validationEncryptionKey,
                placeholder = getS(R.string.enc_key__security__placeholder_confirm_encryption_key),
                onValueChange = {
                    isValidationErrorVisible = false
                    validationEncryptionKey = it
                },
                onDone = { onCreateIntention() },
            )

            Height(6.dp)
            // The error is shown only after a failed submit where the two keys differ.
            AnimatedVisibility(visible = isValidationErrorVisible, content = ChangeEncryptionKeyStageContent.keyMismatchError)

            Height(6.dp)
            // The card shows each rule's state live as the first field changes.
            ValidationCard(
                lengthValid = isCharacterCountValid,
                uppercaseValid = isContainsUpperCase,
                lowercaseValid = isContainsLowerCase,
                numberValid = isContainsNumber,
                similarValid = isNotContainsAccount,
            )
        }
    }
}
