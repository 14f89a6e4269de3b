/*
 * Wraps content in C2Theme, supplying an icon set built from the library's own drawable resources
 * and a default C2Strings instance.
 */
package com.zalvono.c2.composable.internal

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.R
import com.zalvono.c2.composable.theme.C2Icons
import com.zalvono.c2.composable.theme.C2Strings
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getP

@Composable
internal fun C2ThemeDefaults(content: @Composable () -> Unit) {
    // Only the icons are set here, each from a drawable resource id passed through getP; strings
    // use the C2Strings constructor defaults, and content is handed on so it renders inside the
    // theme.
    C2Theme(
        icons = C2Icons(
            add = R.drawable.icn_add.getP(),
            back = R.drawable.icn_back.getP(),
            clear = R.drawable.icn_clear.getP(),
            dropdownField = R.drawable.icn_combo.getP(),
            dropdownMenu = R.drawable.bt_dropdown.getP(),
            dropdownMenuItemSelected = R.drawable.icn_tick.getP(),
            hide = R.drawable.icn_hide.getP(),
            menu = R.drawable.icn_more_action.getP(),
            reveal = R.drawable.icn_reveal.getP(),
            search = R.drawable.icn_search.getP()
        ),
        strings = C2Strings(),
        content = content
    )
}
