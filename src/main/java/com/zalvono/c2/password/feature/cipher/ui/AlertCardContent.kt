/*
 * Holds a shared composable lambda that draws the Material Clear icon with the content description
 * "Ignore Alert", kept under an AlertCard region.
 */
package com.zalvono.c2.password.feature.cipher.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

@Suppress("ClassName", "ObjectPropertyName", "MaxLineLength", "MagicNumber")
object AlertCardContent {

    //region AlertCard.kt
    internal val ignoreAlertIcon: @Composable (() -> Unit) = {
        Icon(
            Icons.Default.Clear,
            "Ignore Alert"
        )
    }
    //endregion

}
