/*
 * Gives composables one place to read the current theme values. Each getter reads its composition
 * local, so it works only inside composition. Reading strings throws unless a C2Theme call sits
 * above.
 */
package com.zalvono.c2.composable.theme

import androidx.compose.runtime.Composable

object C2Theme {
    val colors: C2Colors
        @Composable
        get() = LocalC2Colors.current

    val typography: C2Typography
        @Composable
        get() = LocalC2Typography.current

    val paddings: C2Paddings
        @Composable
        get() = LocalC2Paddings.current

    val icons: C2Icons
        @Composable
        get() = LocalC2Icons.current

    val strings: C2Strings
        @Composable
        get() = LocalC2Strings.current
}
