/*
 * Shows a text and, 12 dp below it, a note rendered through C2RichText, both in the same colour
 * and typography. It has no container of its own, so the caller's layout arranges the pieces.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.C2RichText
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height

@Composable
fun TextWithNote(
    text: String,
    note: String,
) {
    Text(
        text = text,
        color = C2Theme.colors.LC2,
        style = C2Theme.typography.LF8,
    )
    Height(12.dp)
    C2RichText(
        text = note,
        resourceId = "note",
        color = C2Theme.colors.LC2,
        style = C2Theme.typography.LF8,
    )
}
