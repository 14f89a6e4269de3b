/*
 * Renders a recovery key as centred monospace text in a rounded, tinted card, with an icon button
 * below that forwards clicks to onAction. The key becomes an annotated string one character at a
 * time: the Text call supplies the base colour and style, and digits get a span that overrides
 * only their colour. The composable holds no state of its own.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height

@Composable
fun RecoveryKeyCard(
    icon: Painter,
    recoveryKey: String,
    onAction: () -> Unit,
) {
    // Modifier order matters here: clipping before background keeps the tint inside the 8 dp
    // rounded corners, and padding after background puts the tint under the padding.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(C2Theme.colors.AC106)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Digits get their own colour so they stand out from letters
            val annotatedString = buildAnnotatedString {
                // An empty key yields empty text, but the spacer and button still render.
                recoveryKey.forEach {
                    if (it.isDigit()) {
                        // For the key "AB12", A and B keep the Text colour LC1, while 1 and 2 are
                        // drawn in LC101.
                        withStyle(
                            C2Theme.typography.monospace
                                .copy(color = C2Theme.colors.LC101)
                                .toSpanStyle()
                        ) { append(it) }
                    } else {
                        append(it)
                    }
                }
            }
            Text(
                text = annotatedString,
                color = C2Theme.colors.LC1,
                textAlign = TextAlign.Center,
                style = C2Theme.typography.monospace,
            )
            Height(8.dp)
            C2IconButton(
                icon = icon,
                resourceId = "info_action",
                onClick = onAction,
            )
        }
    }
}
