/*
 * Lays out the shared frame of the cipher-list filter sheets. Each filter supplies its own rows.
 * The caller works out the count and the modified and clear-enabled flags from its draft.
 */
package com.zalvono.c2.password.core.ui.cipher.filter.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.layout.BottomSheetDialogState
import com.zalvono.c2.composable.layout.C2BottomSheetDialog
import com.zalvono.c2.composable.layout.C2DialogButton
import com.zalvono.c2.composable.layout.C2Divider
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

/**
 * Bottom sheet that edits one filter of the cipher list: a title row with Clear (shown once the
 * draft differs from no filter), the filter's rows, and a confirm button that names how many items
 * the draft leaves. Confirm is disabled when none are left.
 */
@Composable
internal fun FilterBottomSheet(
    dialogState: BottomSheetDialogState,
    title: String,
    count: Int,
    isModified: Boolean,
    isClearEnabled: Boolean,
    onConfirm: () -> Unit,
    onClear: () -> Unit,
    content: @Composable () -> Unit,
) {
    // dialogState controls whether the sheet is shown; nothing here shows or hides it.
    C2BottomSheetDialog(state = dialogState) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the free width, which pushes Clear to the end of
                // the row.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = C2Theme.colors.LC1,
                    style = C2Theme.typography.LF5,
                )
                // isModified decides whether Clear appears at all, and isClearEnabled whether it
                // can be pressed.
                if (isModified) {
                    C2DialogButton(
                        text = R.string.action__clear.s,
                        resourceId = "filter_bottom_sheet_clear",
                        enabled = isClearEnabled,
                        onClick = onClear,
                    )
                }
            }
            C2Divider()
            // weight(1f, fill = false) gives the rows at most the height left after the other
            // children. In a height-limited sheet the rows give up space, so the dividers and the
            // confirm button stay visible.
            Column(modifier = Modifier.weight(1f, fill = false)) {
                content()
            }
            C2Divider()
            C2DialogButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
                text = if (count > 0) {
                    // Example: a count of 12 fills the count placeholder with "12".
                    R.string.action__view_result.with("count" to count.toString())
                } else {
                    // A count of zero or below shows the no-result text and disables the button.
                    R.string.action__filter_no_result.s
                },
                resourceId = "filter_bottom_sheet_confirm",
                enabled = count > 0,
                onClick = onConfirm,
            )
        }
    }
}
