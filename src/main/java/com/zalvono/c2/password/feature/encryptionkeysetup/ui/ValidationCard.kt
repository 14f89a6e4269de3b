/*
 * Draws a rounded card listing five encryption key rules, each shown as an icon and a line of text
 * whose look depends on whether that rule is met. ValidationCard takes one flag per rule and
 * passes it, with the rule's string, to ValidationRow. ValidationRow picks a tick icon and AC105
 * colour for met rules and a dot icon with LC1 text for unmet ones. The card holds no state and
 * redraws from whatever flags the caller supplies.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with
import com.zalvono.c2.password.feature.encryptionkeysetup.ENCRYPTION_KEY_MIN_CHARACTERS

/**
 * Card listing the encryption key rules and whether each one is met.
 */
@Composable
fun ValidationCard(
    lengthValid: Boolean,
    uppercaseValid: Boolean,
    lowercaseValid: Boolean,
    numberValid: Boolean,
    similarValid: Boolean,
) {
    // Clip comes before background so the fill follows the 8dp rounded corners, and padding after
    // background keeps the 12dp inset inside the coloured area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(C2Theme.colors.AC106)
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the length rule's text gets an extra step: `with` receives the pair "length" to
            // the minimum-character constant as text, so that count feeds the message.
            ValidationRow(
                isValid = lengthValid,
                text = getS(R.string.description__encryption_key_rule_length).with("length" to ENCRYPTION_KEY_MIN_CHARACTERS.toString())
            )
            ValidationRow(
                isValid = uppercaseValid,
                text = getS(R.string.description__encryption_key_rule_uppercase)
            )
            ValidationRow(
                isValid = lowercaseValid,
                text = getS(R.string.description__encryption_key_rule_lowercase)
            )
            ValidationRow(
                isValid = numberValid,
                text = getS(R.string.description__encryption_key_rule_number)
            )
            ValidationRow(
                isValid = similarValid,
                text = getS(R.string.description__encryption_key_rule_similar)
            )
        }
    }
}

@Composable
private fun ValidationRow(isValid: Boolean, text: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A when over a Boolean covers both cases, and both branches keep style LF8, so only the
        // icon and colours change with the flag.
        when (isValid) {
            true -> {
                C2Icon(getP(R.drawable.icn_pas_condition_tick), tint = C2Theme.colors.AC105)
                Width(8.dp)
                Text(
                    text = text,
                    style = C2Theme.typography.LF8,
                    color = C2Theme.colors.AC105
                )
            }

            false -> {
                // Unlike the met branch, this icon gets no tint argument.
                C2Icon(getP(R.drawable.icn_pas_condition_dot))
                Width(8.dp)
                Text(
                    text = text,
                    style = C2Theme.typography.LF8,
                    color = C2Theme.colors.LC1
                )
            }
        }
    }
}
