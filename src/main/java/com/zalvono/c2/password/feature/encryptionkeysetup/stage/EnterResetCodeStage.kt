/*
 * Renders a screen for entering a reset code: a scrollable column with account details, a key
 * input field and an error line, inside a scaffold whose Next action submits the code. The typed
 * text lives in saveable local state. The caller receives it only through onVerifyResetCode, sent
 * either from Next or from the keyboard's done action. Loading and error display are read from
 * codeState.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvono.c2.composable.layout.C2Action
import com.zalvono.c2.composable.layout.C2ActionScaffold
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.field.KeyField
import com.zalvono.c2.password.core.ui.util.ActionState
import com.zalvono.c2.password.feature.encryptionkeysetup.ui.AccountTextBlock

@Composable
fun EnterResetCodeStage(
  displayName: String,
  codeState: ActionState<*>,
  onVerifyResetCode: (String) -> Unit,
  onLogout: () -> Unit,
) {
  // rememberSaveable keeps the typed code across configuration changes. It starts empty, so Next
  // stays disabled until non-whitespace text is entered.
  val resetCode = rememberSaveable { mutableStateOf("") }

  // enabled is recomputed on each recomposition from resetCode. For example, "  " disables Next,
  // while " a1" enables it and is sent with its spaces.
  C2ActionScaffold(
    title = getS(R.string.enc_key__security__title_enter_reset_code_page),
    action = C2Action(
      text = getS(R.string.action__next),
      onAction = { onVerifyResetCode(resetCode.value) },
    ),
    enabled = resetCode.value.isNotBlank(),
    isLoading = codeState.isLoading,
    content = {
      Column(
        modifier = Modifier
          .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Height(8.dp)
        AccountTextBlock(
          displayName = displayName,
          description = getS(R.string.enc_key__security__description_enter_reset_code_page),
          note = getS(R.string.enc_key__security__description_enter_reset_code_page_hint_contact_admin),
          onLogout = onLogout,
        )
        Height(12.dp)
        // The field is controlled: it shows resetCode and writes each edit back, so the field and
        // the enabled check read the same text.
        KeyField(
          value = resetCode.value,
          placeholder = getS(R.string.enc_key__security__placeholder_enter_reset_code),
          onValueChange = { resetCode.value = it },
          onDone = {
            if (resetCode.value.isNotBlank()) {
              // Mirrors the enabled check, so the keyboard's done action can't submit an
              // empty or whitespace-only code that Next would refuse. The code is passed as typed,
              // without trimming.
              onVerifyResetCode(resetCode.value)
            }
          },
        )
        // The error text animates in only while codeState.isError is true. Typing does not hide
        // it, because this composable never changes codeState.
        AnimatedVisibility(codeState.isError) {
          Text(
            fontSize = 11.sp,
            text = getS(R.string.enc_key__security__description_enter_reset_code__error),
          )
        }
      }
    },
  )
}
