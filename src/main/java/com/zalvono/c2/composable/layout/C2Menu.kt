/*
 * Renders a rounded dropdown menu from a list of C2MenuOption values, drawing a spaced divider for
 * each Divider and a clickable row for each Item. The caller owns the expanded flag: the menu only
 * reports dismissal through onDismissRequest and never changes the flag itself. Clicking a row
 * first requests dismissal, then runs that item's onClick. Every part gets a resourceId built from
 * ID.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.resourceId

/**
 * Prefix for every resourceId in the menu, for example "c2_menu_main" for the menu or
 * "c2_menu_item_Save" for an item whose resourceId is "Save".
 */
private const val ID = "c2_menu"

@Composable
fun C2Menu(
    expanded: Boolean,
    offset: DpOffset = DpOffset.Zero,
    onDismissRequest: () -> Unit,
    options: List<C2MenuOption>,
) {
    // False when no Item is selected, including an empty list or one holding only dividers; then
    // no row draws the icon column.
    val selectedOption = options.filterIsInstance<C2MenuOption.Item>().any { it.selected }

    // The caller must set expanded to false inside onDismissRequest, or the menu stays open after
    // outside taps and item clicks.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .resourceId("${ID}_main"),
        offset = offset,
    ) {
        options.forEach { option ->
            when (option) {
                is C2MenuOption.Divider -> {
                    // Equal gaps above and below keep the divider centred between neighbouring
                    // rows.
                    Height(C2Theme.paddings.m3)
                    C2Divider()
                    Height(C2Theme.paddings.m3)
                }

                is C2MenuOption.Item -> {
                    // Each row is 48 dp tall and at least 168 dp wide; dismissal is requested
                    // before the item's own action runs.
                    DropdownMenuItem(
                        onClick = {
                            onDismissRequest()
                            option.onClick()
                        },
                        modifier = Modifier
                            .height(48.dp)
                            .defaultMinSize(minWidth = 168.dp)
                            .resourceId("${ID}_item_${option.resourceId}"),
                        contentPadding = PaddingValues(horizontal = C2Theme.paddings.m5),
                    ) {
                        // When any item is selected, every item reserves the icon slot so the texts line up
                        if (selectedOption) {
                            // With two selected items, both show the icon; unselected rows get a
                            // 24 dp Width in its place.
                            if (option.selected) {
                                C2Icon(
                                    icon = C2Theme.icons.dropdownMenuItemSelected,
                                    tint = C2Theme.colors.AC4,
                                    contentDescription = "Selected",
                                )
                            } else {
                                Width(24.dp)
                            }
                            Width(C2Theme.paddings.m4)
                        }
                        Text(
                            text = option.name,
                            modifier = Modifier.resourceId("${ID}_item_text_${option.resourceId}"),
                        )
                    }
                }
            }
        }
    }
}
