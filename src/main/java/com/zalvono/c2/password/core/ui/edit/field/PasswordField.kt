/*
 * A Compose password input that shows a strength meter under the field and a button that fills the
 * field with a generated password. The button sends a request to LocalStringRequester under an id
 * owned by this field. A listener, started once, passes each string that arrives for that id into
 * onValueChange. Strength is recomputed from value on each recomposition.
 */
package com.zalvono.c2.password.core.ui.edit.field

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.layout.C2PasswordField
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.common.PasswordStrength
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.strength.PasswordStrengthIndicator
import com.zalvono.c2.password.core.ui.strength.PasswordStrengthText
import com.zalvono.c2.password.core.ui.util.LocalStringRequester

import java.util.UUID

import kotlinx.coroutines.launch

@Composable
fun PasswordField(
    modifier: Modifier = Modifier,
    label: String = getS(R.string.field__password),
    value: String,
    onValueChange: (String) -> Unit,
    resourceId: String,
    maxLength: Int? = 5000,
    enabled: Boolean = true,
    requester: FocusRequester? = null
) {
    // rememberSaveable keeps this random id across recomposition and saved-instance-state restore,
    // so request and listen keep using the same key for this field.
    val requestId = rememberSaveable {
        UUID.randomUUID().toString()
    }

    val stringRequester = LocalStringRequester.current
    val coroutineScope = rememberCoroutineScope()
    // rememberUpdatedState lets the long-lived listener call the latest onValueChange, even though
    // the effect keyed on Unit never restarts when the caller passes a new lambda.
    val currentOnValueChange = rememberUpdatedState(onValueChange)
    // Receives strings delivered for this field's request id
    LaunchedEffect(Unit) {
        // The listener runs in the scope from rememberCoroutineScope, which is tied to this
        // composable staying in composition, instead of in the effect's own coroutine.
        coroutineScope.launch {
            stringRequester.listen(requestId) { currentOnValueChange.value(it) }
        }
    }

    Column(
        modifier = modifier
    ) {
        C2PasswordField(
            modifier = Modifier.chainIf(requester != null) {
                focusRequester(requester!!)
            },
            label = label,
            value = value,
            onValueChange = onValueChange,
            maxLength = maxLength,
            resourceId = resourceId,
            enabled = enabled
        )
        Row (
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = C2Theme.paddings.m5,
                vertical = C2Theme.paddings.m3
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Strength is derived from the current value on every recomposition, so the indicator
            // and the text follow each keystroke without stored state.
            val passwordStrength = PasswordStrength.of(value)
            // weight(1f, false) lets the indicator take the remaining width without being forced
            // to fill it, which leaves room for the strength text.
            PasswordStrengthIndicator(Modifier.weight(1f, false), passwordStrength)
            Width(C2Theme.paddings.m8)
            PasswordStrengthText(strength = passwordStrength)
        }

        // A click only sends a request under requestId, and the generated password comes back
        // through the listener started above.
        PasswordGeneratorButton(onClick = { stringRequester.request(requestId) })
    }
}

@Composable
private fun PasswordGeneratorButton(
    onClick: () -> Unit
) {
    val shape = CircleShape

    // clip comes before border and clickable, so the click ripple is drawn inside the circle
    // shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(
                width = 1.dp,
                color = C2Theme.colors.lC9,
                shape = shape
            )
            .clickable(onClick = onClick)
            .padding(
                horizontal = C2Theme.paddings.m5,
                vertical = C2Theme.paddings.m3
            )
            .resourceId("password_generator")
        ,
        contentAlignment = Alignment.Center
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically
        ) {
            C2Icon(
                icon = getP(R.drawable.icn_password_generator),
                size = 18.dp
            )
            Width(C2Theme.paddings.m3)
            Text(
                text = getS(R.string.action__generate_password),
                color = C2Theme.colors.lC1,
                style = C2Theme.typography.lF7
            )
        }

    }
}
