/*
 * Holds one composable lambda that renders the invalid-activation-code error text from a string
 * resource through getS. It uses C2Theme's LC104 color and LF8 typography, with no padding. Its
 * AnimatedVisibilityScope receiver means it must be invoked inside such a scope.
 */
package com.zalvono.c2.password.feature.encryptionkeysetup.stage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R

object `ComposableSingletons$EnterActivationCodeStageKt` {
    /** Error text shown for an invalid activation code. */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            getS(R.string.enc_key__security__description_invalid_activation_code),
            color = C2Theme.colors.LC104,
            style = C2Theme.typography.LF8
        )
    }
}
