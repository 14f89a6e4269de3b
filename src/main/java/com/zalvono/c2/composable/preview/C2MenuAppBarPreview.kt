/*
 * Previews the menu app bar on a white background with a long selected title and a long third
 * entry, showing how long text lays out.
 */
package com.zalvono.c2.composable.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalvono.c2.composable.layout.C2MenuAppBar
import com.zalvono.c2.composable.layout.C2MenuOption

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun C2MenuAppBarPreview() {
    WhiteBackground {
        // Each item's click handler is empty, so picking an option does nothing here.
        C2MenuAppBar(
            selectedTitle = "Vault LONGLONGLONGLONGLONGLONGLONGLONGLONG",
            menu = listOf(
                C2MenuOption.Item("Vault 1") {},
                C2MenuOption.Item("Vault 2") {},
                C2MenuOption.Item("Vault LONGLONGLONGLONGLONGLONGLONGLONGLONG") {},
            ),
        )
    }
}
