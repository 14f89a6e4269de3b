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
    // Koin is outermost so the theme, the providers and the content can all resolve Koin
    // dependencies.
    KoinAndroidContext {
        PasswordAppTheme {
            ProvideAutofillHandler {
                ProvideDownloadFolderWriter {
                    // The content sits innermost, so it sees the theme and both providers set up
                    // above it.
                    content()
                }
            }
        }
    }
}

@Composable
private fun PasswordAppTheme(content: @Composable () -> Unit) {
    // Some icons and strings come from the core UI module's resources (CoreR), others from this
    // app's R. Each must be referenced through the R that actually defines it.
    C2Theme(
        icons = C2Icons(
            add = R.drawable.icn_add.p,
            edit = R.drawable.icn_edit.p,
            delete = R.drawable.icn_delete.p,
            comboDown = CoreR.drawable.icn_combo_down.p,
            comboRight = R.drawable.icn_combo_right.p,
            tick = CoreR.drawable.icn_tick.p,
            search = R.drawable.icn_search.p,
            more = CoreR.drawable.icn_more_action.p,
            copy = R.drawable.icn_copy.p,
            eyeOpen = R.drawable.icn_eye_open.p,
        ),
        strings = C2Strings(
            forgetPassword = R.string.description__forget_password.s,
            termOfUseLink = R.string.description__term_of_use.s,
            privacyPolicyLink = R.string.description__privacy_policy.s,
            note = CoreR.string.description__note.s,
        ),
        content = content,
    )
}
