/*
 * Shows the login logo drawable as an image sized to the given size in both dimensions, after any
 * caller modifiers.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.zalvono.c2.composable.R
import com.zalvono.c2.composable.util.p

@Composable
fun C2PasswordLogo(
    size: Dp,
    modifier: Modifier = Modifier
) {
    // The contentDescription is a fixed identifier string rather than localized text.
    Image(
        modifier = modifier.size(size),
        painter = R.drawable.login_logo_icn_s.p,
        contentDescription = "c2_password_logo",
    )
}
