package com.zalvono.c2.composable.layout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

private const val ID = "c2_alert_dialog"

/**
 * An alert dialog: a C2Dialog showing a C2AlertDialogBody on a rounded card.
 *
 * The body is either content, or text; the button row is either buttons, or built from
 * leftButton and rightButton, followed by a Confirm button when onConfirmRequest is given. With
 * none of them the dialog has no button row.
 */
@Composable
fun C2AlertDialog(
    title: String? = null,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    showCloseButton: Boolean = false,
    defaultContentPadding: Boolean = true,
    scrollState: ScrollState = rememberScrollState(),
    onDismissRequest: () -> Unit,
    onConfirmRequest: (() -> Unit)? = null,
    leftButton: (@Composable () -> Unit)? = null,
    rightButton: (@Composable () -> Unit)? = null,
    buttons: (@Composable RowScope.() -> Unit)? = null,
    text: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = { text?.invoke(this) },
) {
    val buttonRow: (@Composable RowScope.() -> Unit)? = buttons
        ?: if (leftButton != null || rightButton != null || onConfirmRequest != null) {
            {
                leftButton?.invoke()
                rightButton?.invoke()
                if (onConfirmRequest != null) {
                    C2DialogButton(
                        text = C2Theme.strings.confirm,
                        resourceId = "confirm",
                        onClick = onConfirmRequest,
                    )
                }
            }
        } else null

    C2Dialog(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside,
        onDismissRequest = onDismissRequest,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = C2Theme.paddings.M7, vertical = C2Theme.paddings.M10)
                .widthIn(max = 560.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(C2Theme.paddings.M3))
                .background(C2Theme.colors.LC14)
                .resourceId("${ID}_main"),
        ) {
            C2AlertDialogBody(
                title = title,
                buttons = buttonRow,
                scrollState = scrollState,
                defaultContentPadding = defaultContentPadding,
                showCloseButton = showCloseButton,
                onDismissRequest = onDismissRequest,
                content = content,
            ).invoke()
        }
    }
}
