/*
 * Holds one composable lambda that renders the key-mismatch error for the create-encryption-key
 * stage. Its body matches ChangeEncryptionKeyStageContent.keyMismatchError: the same string
 * resource through getS, LC104 color, LF8 typography and 6 dp vertical padding. Its
 * AnimatedVisibilityScope receiver means it must be invoked inside such a scope.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

object CreateEncryptionKeyStageContent {
    /** Error text shown when the confirmed encryption key does not match. */
    internal val keyMismatchError: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            getS(R.string.description__encryption_key_not_match),
            modifier = Modifier.padding(vertical = 6.dp),
            color = C2Theme.colors.LC104,
            style = C2Theme.typography.LF8
        )
    }
}
