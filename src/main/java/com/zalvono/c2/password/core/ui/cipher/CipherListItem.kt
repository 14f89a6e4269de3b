/*
 * Renders one cipher as a list row, and lays out the cipher's tags on a single line that ends in a
 * counter for the tags that did not fit. CipherListItem wraps the row in a menu anchor whose only
 * option opens a delete confirmation dialog. A long click opens that menu only when a delete
 * callback is given. TagRow measures tags in order with SubcomposeLayout, adding each one while it
 * still leaves room for the counter. It then places the kept tags and the counter left to right,
 * centred vertically.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.priridor.c2.password.core.domain.activitylog.LogCipherActivityUseCase
import com.zalvono.c2.composable.layout.C2BaseListItem
import com.zalvono.c2.composable.layout.C2IconButton
import com.zalvono.c2.composable.layout.C2MenuAnchor
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.rememberMenuState
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Height
import com.zalvono.c2.composable.util.getP
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.model.cipher.data.LoginCipherData
import com.zalvono.c2.password.core.model.cipher.getLoginData
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler
import com.zalvono.c2.password.data.password.tag.model.Tag

import kotlin.math.max
import kotlin.random.Random

import org.koin.compose.koinInject

@Suppress("ktlint:standard:function-naming")
@Composable
fun CipherListItem(
    modifier: Modifier = Modifier,
    cipher: Cipher,
    tags: List<Tag> = emptyList(),
    onClickCipher: ((Cipher) -> Unit)? = null,
    onDeleteCipher: ((Cipher) -> Unit)? = null,
    showCopyCipherAction: Boolean = false
) {
    val logCipherActivityUseCase = koinInject<LogCipherActivityUseCase>()
    val clipboardHandler = koinInject<ClipboardHandler>()
    val menuState = rememberMenuState()
    // Set by the menu's delete option and cleared on every dismissal of the dialog, whatever the
    // result; remember keeps it across recompositions.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val deleteText = getS(R.string.action__delete)
    C2MenuAnchor(
        modifier = modifier,
        state = menuState,
        options = listOf(
            C2MenuOption.Item(deleteText) {
                showDeleteDialog.value = true
            }
        ),
        content = {
            val copyAction = cipher.data
                .takeIf { data ->
                    data is LoginCipherData
                            && data.password.isNotBlank()
                            && showCopyCipherAction
                }?.let {
                    // Wrapped as a composable lambda so it fits the trailing slot. It is null
                    // unless the data is LoginCipherData with a non-blank password and the caller
                    // enabled copying, which leaves the row with no trailing element.
                    @Composable {
                        C2IconButton(
                            icon = getP(R.drawable.icn_copy),
                            resourceId = "copy",
                            contentDescription = "Copy"
                        ) {
                            // The copy is logged before the password reaches the clipboard.
                            // getLoginData is only reached for ciphers whose data passed the
                            // LoginCipherData check above.
                            logCipherActivityUseCase.passwordCopied(cipher)
                            clipboardHandler.copy(
                                text = cipher.getLoginData().password,
                                sensitive = true
                            )
                        }
                    }
                }
            C2BaseListItem(
                onClick = onClickCipher?.let { { it(cipher) } },
                onLongClick = onDeleteCipher?.let {
                    { menuState.show() }
                },
                resourceId = cipher.id,
                leading = {
                    CipherIcon(cipher = cipher)
                },
                trailing = copyAction
            ) {
                // The minimum height keeps a title-only row as tall as one that also has a
                // description or tags.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(min = 42.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Resource ids embed the cipher id, so each row's title and description can be
                    // found separately.
                    Text(
                        modifier = Modifier.resourceId("cipher_list_item_title_${cipher.id}"),
                        text = cipher.name,
                        style = C2Theme.typography.LF5,
                        color = C2Theme.colors.LC1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // isNotEmpty means a whitespace-only description still gets a line; an empty
                    // one skips both the line and its gap.
                    if (cipher.description.isNotEmpty()) {
                        Height(2)
                        Text(
                            modifier = Modifier.resourceId("cipher_list_item_description_${cipher.id}"),
                            text = cipher.description,
                            style = C2Theme.typography.LF8,
                            color = C2Theme.colors.LC2,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    if (tags.isNotEmpty()) {
                        Height(8.dp)
                        // Sorting first means the tags kept visible are the first ones by
                        // Tag.comparator, and any hidden ones come from the end of that order.
                        TagRow(
                            items = tags.sortedWith(Tag.comparator),
                            number = hiddenTagCount,
                            content = tagChipContent
                        )
                    }
                }
            }
        }
    )
    // The dialog is composed beside the menu anchor, not inside it, and is driven only by the
    // flag.
    if (showDeleteDialog.value) {
        CipherDeleteDialog(
            cipher = cipher,
            onDismissRequest = { result ->
                showDeleteDialog.value = false
                if (result != null) {
                    // Only a non-null dialog result forwards the cipher; the flag has already been
                    // cleared in both cases.
                    onDeleteCipher?.invoke(cipher)
                }
            }
        )
    }
}

/**
 * number(n) draws the counter for n hidden items, and content(i, item) draws item i. key supplies
 * each item's slot id and defaults to the index. items must not be empty, since items[0] is read
 * unconditionally; the caller checks tags.isNotEmpty().
 */
@Composable
private fun <T> TagRow(
    modifier: Modifier = Modifier,
    items: List<T>,
    spacing: Dp = 8.dp,
    key: (index: Int, T) -> Any = { index, _ -> index },
    number: @Composable (Int) -> Unit,
    content: @Composable (Int, T) -> Unit,
) {
    // With a single item nothing can be hidden, so it goes in a plain Row with no counter and no
    // measuring.
    if (items.size == 1) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            content(0, items[0])
        }
        return
    }
    // Spacing is converted to whole pixels so all width arithmetic below stays in integers.
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    // Keys of the number slots start above every item index so they never collide with item keys
    val randomKey = remember(items) { Random.nextInt(items.size, Integer.MAX_VALUE - 1) }
    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->
        val keyMap = mutableMapOf<Any, Placeable>()
        // Caches each measured tag in keyMap, so a slot is subcomposed at most once per measure
        // pass, as SubcomposeLayout requires of slot ids. Tags are measured with the full incoming
        // constraints.
        fun itemPlaceable(index: Int): Placeable {
            val sign = key(index, items[index])
            return keyMap.getOrPut(sign) {
                subcompose(sign) {
                    content(index, items[index])
                }.first().measure(constraints).also {
                    keyMap[sign] = it
                }
            }
        }

        // Measures the counter for index hidden items in its own slot, keyed randomKey + index,
        // and caches it the same way as the tags.
        fun numberPlaceable(index: Int): Placeable {
            val sign = randomKey + index
            return keyMap.getOrPut(sign) {
                subcompose(sign) {
                    number(index)
                }.first().measure(constraints).also {
                    keyMap[sign] = it
                }
            }
        }

        val lastIndex = items.lastIndex
        // Asks whether the first tag plus the counter for lastIndex hidden tags overflows the
        // width. With maxWidth 300, spacing 8, tag 0 at 80 and counter 30: 118 fits, so the else
        // branch runs.
        if (itemPlaceable(0).width + spacingPx + numberPlaceable(lastIndex).width > constraints.maxWidth) {
            // Not even the first tag fits beside the counter: shrink the first tag to the remaining width
            val numberPlace = numberPlaceable(lastIndex)
            val maxWidth = constraints.maxWidth - spacingPx - numberPlace.width
            // A separate Int.MAX_VALUE slot is used because tag 0's own slot was already
            // subcomposed this pass with unshrunk constraints.
            val firstPlace =
                subcompose(Int.MAX_VALUE) { content(0, items[0]) }.first().measure(constraints.copy(maxWidth = maxWidth))
            val height = max(firstPlace.height, numberPlace.height)
            // This branch always reports the full available width.
            layout(width = constraints.maxWidth, height = height) {
                firstPlace.placeRelative(0, (height - firstPlace.height) / 2)
                numberPlace.placeRelative(firstPlace.width + spacingPx, (height - numberPlace.height) / 2)
            }
        } else {
            // Continuing the example, currentWidth is 300 − 80 − 8 = 212. If tag 1 is 90 wide,
            // then 98 + 30 ≤ 212 keeps it, leaving 114. If tag 2 is 100 wide, then 108 + 30 > 114
            // stops the loop with index 1.
            var currentWidth = constraints.maxWidth - itemPlaceable(0).width - spacingPx
            var index = 0
            for (i in 0..lastIndex - 1) {
                val nextTagWidth = itemPlaceable(i + 1).width + spacingPx
                // The counter is sized for the count that would stay hidden if tag i + 1 were
                // added. The check also reserves counter width when i + 1 is the last tag and that
                // count is 0.
                val nextNumberWidth = numberPlaceable(lastIndex - (i + 1)).width
                if (nextTagWidth + nextNumberWidth > currentWidth) {
                    break
                } else {
                    currentWidth -= nextTagWidth
                    index = i + 1
                }
            }
            // Holds tags 0..index, plus a counter for lastIndex − index hidden tags when not all
            // tags fit; in the example these are two tags and a counter for 1.
            val placeables = (0..index).map { itemPlaceable(it) }
                .toMutableList<Placeable?>()
                .also { list ->
                    if (index != lastIndex) {
                        list.add(numberPlaceable(lastIndex - index))
                    }
                }
                .filterNotNull()
            val height = placeables.maxOf { it.height }
            // Width is the sum of the pieces plus one spacing between each pair: 80 + 90 + 30 + 16
            // = 216 in the example.
            val width = placeables.sumOf { it.width } + (placeables.size - 1) * spacingPx
            layout(width, height) {
                var currentX = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(currentX, (height - placeable.height) / 2)
                    currentX += placeable.width + spacingPx
                }
            }
        }
    }
}
