/*
 * Builds the app's root composable. Caller content is nested, from outside in, inside a Koin
 * Android context, the app theme, an autofill handler provider and a download folder writer
 * provider. PasswordAppTheme fills the theme with icons and strings from this module's resources
 * and the core UI module's resources.
 */
package com.zalvono.c2.password

import androidx.compose.runtime.Composable
import com.zalvono.c2.composable.theme.C2Icons
import com.zalvono.c2.composable.theme.C2Strings
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.p
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.ui.autofill.ProvideAutofillHandler
import com.zalvono.c2.password.core.ui.util.ProvideDownloadFolderWriter
import org.koin.androidx.compose.KoinAndroidContext
import com.zalvono.c2.password.core.ui.R as CoreR

@Composable
fun PasswordApp(content: @Composable () -> Unit) {
    // This is the outermost wrapper, so the theme and both providers below are composed within the
    // Koin context.
    KoinAndroidContext {
        PasswordAppTheme {
            ProvideAutofillHandler {
                ProvideDownloadFolderWriter {
                    content()
                }
            }
        }
    }
}

@Composable
private fun PasswordAppTheme(content: @Composable () -> Unit) {
    // Only the add and search icons come from this module's R. All other icons and every string
    // come from CoreR.
    C2Theme(
        icons = C2Icons(
            add = R.drawable.icn_add.p,
            back = CoreR.drawable.icn_back.p,
            clear = CoreR.drawable.icn_clear.p,
            dropdownField = CoreR.drawable.icn_combo_down.p,
            dropdownMenu = CoreR.drawable.bt_dropdown.p,
            dropdownMenuItemSelected = CoreR.drawable.icn_tick.p,
            hide = CoreR.drawable.icn_hide.p,
            menu = CoreR.drawable.icn_more_action.p,
            reveal = CoreR.drawable.icn_reveal.p,
            search = R.drawable.icn_search.p,
        ),
        strings = C2Strings(
            cancel = CoreR.string.action__cancel.s,
            confirm = CoreR.string.action__confirm.s,
            save = CoreR.string.action__save.s,
            note = CoreR.string.description__note.s,
        ),
        content = content,
    )
}
