/*
 * Holds one composable lambda that renders the invalid-recovery-key error for the
 * account-verification stage. The text comes from a string resource through getS, styled with
 * C2Theme's LC104 color and LF8 typography, plus 6 dp vertical padding. Its
 * AnimatedVisibilityScope receiver means it can only be invoked inside such a scope, such as
 * AnimatedVisibility content.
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

object `ComposableSingletons$VerifyAccountStageKt` {
    /** Error text shown for an invalid recovery key. */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            getS(R.string.enc_key__security__description_invalid_recovery_key),
            modifier = Modifier.padding(vertical = 6.dp),
            color = C2Theme.colors.LC104,
            style = C2Theme.typography.LF8
        )
    }
}
