/*
 * Draws the account header of the encryption-key stages. Account is a row with the avatar and the
 * display name. AccountTextBlock stacks that row over the stage's description, its note and an
 * optional logout button. AccountTextBlock emits several children without a wrapping layout, so
 * the caller's column arranges them.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2TextButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

/**
 * The signed-in account at the top of an encryption-key stage: its avatar and display name.
 */
@Composable
fun Account(displayName: String) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same display name seeds the avatar and is printed beside it, so the two always
        // match.
        Avatar(name = displayName)
        // An 8 dp gap between the avatar and the name.
        Width(8.dp)
        Text(text = displayName, color = C2Theme.colors.LC1, style = C2Theme.typography.LF7)
    }
}

/**
 * The account row, then the stage's description and note. Where the stage offers it, a logout
 * action lets another account sign in instead.
 */
@Composable
fun AccountTextBlock(
    displayName: String,
    description: String,
    note: String,
    onLogout: (() -> Unit)? = null,
) {
    Account(displayName)
    // An 8 dp gap between the account row and the text. The text column uses the same 8 dp side
    // padding as the row, so their edges line up.
    Height(8.dp)
    Column(modifier = Modifier.padding(horizontal = 8.dp)) {
        TextWithNote(text = description, note = note)
    }
    // With the default null no button is drawn. When a lambda is given, it is passed unchanged as
    // the button's click handler.
    onLogout?.let {
        C2TextButton(text = getS(R.string.action__logout), resourceId = "logout", onClick = it)
    }
}
