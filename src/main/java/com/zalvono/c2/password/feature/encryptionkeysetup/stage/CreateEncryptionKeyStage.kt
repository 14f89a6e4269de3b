/*
 * Renders the stage where a user picks and confirms an encryption key, checking the key against
 * five rules on each recomposition. The first field's text drives those checks, which both fill
 * the validation card and enable the scaffold's action. The confirmation field matters only on
 * submit. Submitting from the button or from either field's done action passes the key to
 * onCreateEncryptionKey only when all rules pass and both fields match; otherwise it may reveal a
 * mismatch error that any edit hides again.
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

import com.zalvono.c2.composable.animation.scrollToBottom
import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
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
fun CreateEncryptionKeyStage(
    displayName: String,
    isLoading: Boolean,
    onCreateEncryptionKey: (String) -> Unit,
    onLogout: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val keyboardState by rememberKeyboardState()

    var encryptionKey by rememberSaveable { mutableStateOf("") }
    var validationEncryptionKey by rememberSaveable { mutableStateOf("") }
    var isValidationErrorVisible by rememberSaveable { mutableStateOf(false) }

    // These flags are recomputed from encryptionKey on every recomposition, so the card and the
    // button's enabled state follow each keystroke without extra stored state.
    val isUpperCaseValid = Validator.Uppercase().validate(encryptionKey)
    val isLowerCaseValid = Validator.Lowercase().validate(encryptionKey)
    val isDigitCaseValid = Validator.Digit().validate(encryptionKey)
    val isCharacterCountValid = Validator.CharacterCount(ENCRYPTION_KEY_MIN_CHARACTERS).validate(encryptionKey)
    // The display name goes through toAccount first, so the key is tested against that derived
    // value rather than against displayName as given.
    val isNotContainsAccountValid = Validator.NotContains(displayName.toAccount()).validate(encryptionKey)
    // For example, a key meeting four rules but shorter than ENCRYPTION_KEY_MIN_CHARACTERS leaves
    // isAllValid false and disables the action.
    val isAllValid = listOf(
        isCharacterCountValid,
        isUpperCaseValid,
        isLowerCaseValid,
        isDigitCaseValid,
        isNotContainsAccountValid
    ).all { it == true }

    // The rules are checked first, so a key that fails a rule returns silently and never shows the
    // mismatch error. The onDone handlers call this even while the button is disabled, which is
    // why the rule check is repeated here.
    fun onCreateIntention() {
        when {
            !isAllValid -> return
            encryptionKey != validationEncryptionKey -> isValidationErrorVisible = true
            else -> onCreateEncryptionKey(encryptionKey)
        }
    }

    // Bring the fields into view once the keyboard has opened.
    LaunchedEffect(keyboardState) {
        // Only the change to true does anything; when the keyboard closes the effect restarts but
        // launches nothing.
        if (keyboardState) {
            scope.launch {
                delay(500)
                scrollState.scrollToBottom()
            }
        }
    }

    C2ActionScaffold(
        title = getS(R.string.enc_key__security__title_setup_encryption_key),
        action = C2Action(
            text = getS(R.string.action__next),
            onAction = { onCreateIntention() },
        ),
        enabled = isAllValid,
        isLoading = isLoading,
    ) {
        // This column scrolls with the same scrollState the keyboard effect moves, so
        // scrollToBottom acts on these fields.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
        ) {
            Height(8.dp)
            AccountTextBlock(
                displayName = displayName,
                description = getS(R.string.description__encryption_key_setup),
                note = getS(R.string.description__encryption_key_note),
                onLogout = onLogout,
            )
            Height(16.dp)

            // Both fields clear isValidationErrorVisible on every change, so the mismatch error
            // vanishes as soon as either is edited.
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
            AnimatedVisibility(visible = isValidationErrorVisible, content = CreateEncryptionKeyStageContent.keyMismatchError)
            Height(6.dp)
            // The card gets the same five flags that make up isAllValid, so its marks and the
            // action's enabled state always agree.
            ValidationCard(
                lengthValid = isCharacterCountValid,
                uppercaseValid = isUpperCaseValid,
                lowercaseValid = isLowerCaseValid,
                numberValid = isDigitCaseValid,
                similarValid = isNotContainsAccountValid,
            )
        }
    }
}
