/*
 * Renders a named secret value that starts masked and can be revealed, copied, or opened in a
 * large-font dialog that shows one character per grid cell. PasswordItem keeps the reveal and zoom
 * state, passes the masking flag and the zoom menu option to Item, and opens LargeFontDialog while
 * the zoom flag is set. The dialog sizes its grid from the width it measures and hands each
 * character, with its position and a checkerboard colour flag, to LargeFontCell.
 */
package com.zalvono.c2.password.core.ui.detail.item

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.chainIf
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.onTap
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.detail.action.CopyItemAction
import com.zalvono.c2.password.core.ui.detail.action.RevealItemAction

/**
 * Minimum cell width in dp; the dialog divides the measured width by it to get the number of
 * columns per row.
 */
private const val CELL_MIN_WIDTH = 48

@Composable
fun PasswordItem(
    name: String,
    content: String,
    resourceId: String,
    showCopyAction: Boolean = false,
    showZoom: Boolean = false,
    onCopy: () -> Unit = {},
    onReveal: () -> Unit = {},
) {
    // Blank content renders nothing at all, so neither the item nor the zoom dialog can appear for
    // it.
    if (content.isBlank()) return

    // Saveable, so a revealed value stays revealed across configuration changes and recreation.
    var isVisible by rememberSaveable { mutableStateOf(false) }
    // Plain remember, so an open zoom dialog is closed again when saved state is restored.
    var showLargeFont by remember { mutableStateOf(false) }
    // The zoom entry is the only possible menu option, so the list is empty unless showZoom is
    // true.
    val menuOptions = buildList {
        if (showZoom) {
            add(
                C2MenuOption.Item(
                    name = getS(stringRes = R.string.action__zoom_password),
                    resourceId = "large_font_view",
                    onClick = { showLargeFont = true },
                ),
            )
        }
    }

    Item(
        name = name,
        content = content,
        resourceId = resourceId,
        sensitive = !isVisible,
        copySensitive = true,
        menuOptions = menuOptions,
    ) {
        // onReveal fires only on the switch to revealed, never when the value is masked again.
        RevealItemAction(isRevealed = isVisible, resourceId = name) {
            isVisible = !isVisible
            if (isVisible) {
                onReveal()
            }
        }
        if (showCopyAction) {
            CopyItemAction(content = content, isSensitive = true, resourceId = name, onClick = onCopy)
        }
    }

    // Drawn after Item; its dismiss callback clears the flag, which removes the dialog.
    if (showLargeFont) {
        LargeFontDialog(content = content) { showLargeFont = false }
    }
}

@Composable
private fun LargeFontDialog(
    content: String,
    onDismissRequest: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // A tap anywhere in the full-window box, including on the card, dismisses the dialog.
        Box(
            modifier = Modifier.onTap(onTap = onDismissRequest).resourceId("large_font_dialog_$content"),
            contentAlignment = Alignment.TopStart,
        ) {
            // Portrait pads mostly top and bottom and landscape mostly left and right, keeping the
            // card clear of the screen's long edges.
            val dialogModifier = Modifier
                .chainIf(configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    padding(horizontal = 16.dp, vertical = 144.dp)
                }
                .chainIf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    padding(horizontal = 144.dp, vertical = 16.dp)
                }
            Card(
                modifier = dialogModifier
                    .widthIn(max = 512.dp)
                    .heightIn(max = 512.dp),
                shape = RoundedCornerShape(10.dp),
                elevation = 0.dp,
            ) {
                BoxWithConstraints {
                    // Number of cells of at least CELL_MIN_WIDTH that fit into one row
                    val maxCells = (maxWidth / CELL_MIN_WIDTH.dp).toInt()
                    // Splits the width evenly, so each cell is at least CELL_MIN_WIDTH wide. For
                    // example, 300dp gives 6 columns of 50dp each.
                    val actualCellWidth = maxWidth / maxCells
                    // Content shorter than one row gets exactly one column per character instead
                    // of empty trailing columns. With 6 columns, "abcd" gets 4.
                    val gridCells = if (content.length < maxCells) {
                        GridCells.Fixed(content.length)
                    } else {
                        GridCells.Fixed(maxCells)
                    }
                    LazyVerticalGrid(
                        columns = gridCells,
                        modifier = Modifier.chainIf(content.length < maxCells) {
                            width(actualCellWidth * content.length)
                        },
                    ) {
                        val chars = content.toCharArray().toList()
                        // Keys are positions, so repeated characters still get distinct keys. The
                        // colour flag adds row and column: with 6 columns, index 7 is row 1,
                        // column 1, so the sum is 2 and the cell is dark.
                        itemsIndexed(chars, key = { index, _ -> index }) { index, char ->
                            // Alternate cell backgrounds in a checkerboard pattern
                            LargeFontCell(index, char, (index / maxCells + index % maxCells) % 2 == 0)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun LargeFontCell(index: Int, char: Char, isDarkBackground: Boolean) {
    Card(
        shape = RectangleShape,
        elevation = 0.dp,
        backgroundColor = when {
            // The flag only picks between two theme colours for the cell background.
            isDarkBackground -> C2Theme.colors.AC103_0d7
            else -> C2Theme.colors.LC15_0d7
        },
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Height(height = C2Theme.paddings.M3)
            Text(
                text = char.toString(),
                color = if (char.isDigit()) C2Theme.colors.LC101_0d7 else C2Theme.colors.LC1_0d7,
                style = C2Theme.typography.LF1.copy(fontFamily = FontFamily.Monospace),
            )
            Height(height = C2Theme.paddings.M3)
            // Shows the 1-based position under each character, so the first character is labelled
            // 1.
            Text(
                text = (index + 1).toString(),
                color = C2Theme.colors.LC2_0d7,
                style = C2Theme.typography.LF8,
            )
            Height(height = C2Theme.paddings.M3)
        }
    }
}
