/*
 * Shows a full-screen picker for the auto-lock delay: a scaffold with a title and back action, a
 * header note, one selectable row per AutoLockTime entry, and a footer note. The caller owns the
 * current selection and the cap. This composable only reports a tapped entry through onSelect and
 * a back request through onBack, without changing any state itself.
 */
package com.zalvono.c2.password.feature.settings.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Scaffold
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.string
import com.zalvono.c2.password.core.ui.list.SelectListItem
import com.zalvono.c2.password.data.preferences.model.AutoLockTime

@Composable
public fun AutoLockTimeSelectDialog(
    selected: AutoLockTime,
    maximum: AutoLockTime,
    onSelect: (AutoLockTime) -> Unit,
    onBack: () -> Unit,
) {
    // Intercepts the system back press while the dialog is shown so that it goes to the caller's
    // onBack, the same callback the scaffold's back action uses.
    BackHandler {
        onBack.invoke()
    }

    C2Scaffold(
        title = getS(R.string.title__auto_lock_setting),
        onBack = onBack
    ) {
        LazyColumn {
            item {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    text = getS(R.string.description__never_auto_lock_confirm),
                    color = C2Theme.colors.LC2,
                    style = C2Theme.typography.LF8
                )
            }

            // Developer-only entries are left out. The enabled check compares entries by
            // declaration order, so every entry declared after maximum is still listed but cannot
            // be selected.
            itemsIndexed(AutoLockTime.entries.filter { !it.isDevOption }) { _, time ->
                SelectListItem(
                    name = time.string,
                    selected = selected == time,
                    enabled = time <= maximum,
                    onSelect = { onSelect.invoke(time) }
                )
            }

            item {
                // Shown only when maximum is not Never, and it fades in or out when maximum
                // changes while the list is on screen.
                AnimatedVisibility(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    visible = maximum != AutoLockTime.Never,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    Text(
                        text = getS(R.string.description__options_disabled_by_admin),
                        color = C2Theme.colors.LC2,
                        style = C2Theme.typography.LF8
                    )
                }
            }
        }
    }
}
