/*
 * Renders an input that turns typed text into chips, all kept in a SuperBoxState that the caller
 * owns, usually from rememberSuperBoxState. Each edit goes through onValueChange, which splits the
 * text on the separator characters, validates each part and adds the parts as items, keeping only
 * the unfinished part in the text field. Clicking a chip toggles its selection and refocuses the
 * field. Delete key presses and text shortening remove the selected chips or the last chip. Losing
 * focus commits any pending text. The label position and the border and error colours are derived
 * on every composition from the text, the items, the focus flag and the error.
 */
package com.zalvono.c2.composable.layout

import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.zalvono.c2.composable.model.Validator
import com.zalvono.c2.composable.model.validate
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.resourceId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val ID = "c2_super_box"

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun C2SuperBox(
    modifier: Modifier = Modifier,
    label: String,
    state: SuperBoxState,
    limit: Int? = null,
    itemFactory: @Composable (SuperBoxItem, () -> Unit) -> Unit = { item, onClick -> DefaultItemFactory(item, onClick) },
    limitText: @Composable (Int) -> String = {
        "Limit $it items reached."
    },
    textStyle: TextStyle = C2Theme.typography.lf6,
    validators: List<Validator<String>> = emptyList(),
    separators: String = " \n",
    allowDuplicates: Boolean = false,
) {
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    // Saved so the focus flag survives recreation, and read by the commit effect below.
    val isFocused = rememberSaveable { mutableStateOf(false) }
    val isPressed = interactionSource.collectIsPressedAsState()
    // The label moves up as soon as there is text, at least one chip, or focus, so it never
    // overlaps content.
    val isLabelUp =
        state.textFieldItem.value.isNotEmpty() || state.items.isNotEmpty() || isFocused.value
    // Counts allItems against the limit. With limit 2 and three items this is true, and
    // limitText(2) becomes the error.
    val exceedsLimit = limit != null && state.allItems.size > limit
    val limitErrorText =
        when {
            limit == null -> null
            exceedsLimit -> limitText(limit)
            else -> null
        }
    // A limit message takes precedence over the state's own error; either one turns the label and
    // divider red and shows the text underneath.
    val error = limitErrorText ?: state.error
    val cursorColor =
        when {
            // Hides the cursor while chips are selected, so the next delete is seen as acting on
            // the chips.
            state.hasSelected -> Color.Transparent
            else -> C2Theme.colors.ac4
        }
    // Label lifts by 11 dp and shrinks to 72 % when raised.
    val labelUpOffset by animateDpAsState(if (isLabelUp) -11.dp else 0.dp, label = "labelOffset")
    val labelUpScale by animateFloatAsState(if (isLabelUp) 0.72f else 1f, label = "labelScale")
    val labelColor by
        animateColorAsState(
            when {
                error != null -> C2Theme.colors.lc104
                isFocused.value -> C2Theme.colors.ac4
                else -> C2Theme.colors.lc2
            },
            label = "labelColor",
        )

    // Touching the text field clears any chip selection.
    LaunchedEffect(isPressed.value) {
        if (isPressed.value) {
            state.unselectAllItems()
        }
    }

    // Commit the pending text as items when the field loses focus
    LaunchedEffect(isFocused.value) {
        // Also runs on first composition, because the effect starts with the flag false. Appending
        // the first separator forces a split, so "foo" becomes "foo " and yields ["foo", ""],
        // which commits foo as an item. The separators string must be non-empty, since first()
        // throws on an empty string.
        if (!isFocused.value) {
            onValueChange(
                state = state,
                separators = separators,
                validators = validators,
                allItemsState = state,
                limit = limit,
                allowDuplicates = allowDuplicates,
                text = state.textFieldItem.value + separators.first(),
            )
            // Any text that is still left after the commit is discarded.
            if (state.textFieldItem.value.isNotEmpty()) {
                state.onTextFieldItemChange(SuperBoxItem())
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth().resourceId("c2_super_box_main"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val borderColor =
            when {
                error != null -> C2Theme.colors.lc104
                isFocused.value -> C2Theme.colors.ac4
                else -> C2Theme.colors.lc9
            }

        Box(
            modifier =
                Modifier.clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .background(C2Theme.colors.ac104)
        ) {
            Box(Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = label,
                    modifier =
                        Modifier.padding(top = 18.dp)
                            .offset(y = labelUpOffset)
                            .graphicsLayer {
                                scaleX = labelUpScale
                                scaleY = labelUpScale
                                // Scaling from the top-left corner keeps the shrunken label
                                // aligned with the start edge instead of drifting toward the
                                // centre.
                                transformOrigin = TransformOrigin(0f, 0f)
                            }
                            .resourceId("c2_super_box_label"),
                    color = labelColor,
                    style = C2Theme.typography.lf6,
                )
                FlowRow(
                    modifier = Modifier.padding(top = 23.dp, bottom = 9.dp),
                    horizontalArrangement =
                        Arrangement.spacedBy(
                            space = C2Theme.paddings.m3,
                        ),
                    verticalArrangement =
                        Arrangement.spacedBy(
                            space = C2Theme.paddings.m3,
                        ),
                ) {
                    // Each chip's click lambda captures its current index, which toggleItem
                    // receives.
                    state.items.forEachIndexed { index, item ->
                        itemFactory(item) {
                            onChipClick(
                                scope = scope,
                                state = state,
                                focusRequester = focusRequester,
                                keyboardController = keyboardController,
                                index = index,
                            )
                        }
                    }
                    // weight(1f) lets the text field fill the rest of the last FlowRow line after
                    // the chips.
                    BasicTextField(
                        value = state.textFieldItem.value,
                        onValueChange = {
                            onValueChange(state, separators, validators, state, limit, allowDuplicates, it)
                        },
                        modifier =
                            Modifier.resourceId("c2_super_box_text_field")
                                .align(Alignment.CenterVertically)
                                .weight(1f)
                                .padding(vertical = 1.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { isFocused.value = it.hasFocus }
                                .onKeyEvent {
                                    // Returning true marks the delete key event as consumed in
                                    // this modifier chain after onDeleteKeyEvent has acted on the
                                    // state.
                                    val consume = it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DEL
                                    if (consume) {
                                        onDeleteKeyEvent(state)
                                    }
                                    consume
                                },
                        textStyle = textStyle.copy(color = C2Theme.colors.lc1),
                        cursorBrush = SolidColor(cursorColor),
                        interactionSource = interactionSource,
                    )
                }
            }
            // Aligned to the bottom of the outer Box, so it acts as the underline; its colour is
            // the error colour, then the focus colour, then the default.
            Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = borderColor,
            )
        }
        // The empty-string fallback only matters while the text animates out after the error has
        // become null.
        AnimatedVisibility(visible = error != null) {
            Text(
                modifier = Modifier.padding(top = C2Theme.paddings.m2).padding(horizontal = 16.dp).resourceId("c2_super_box_error"),
                text = error ?: "",
                color = C2Theme.colors.lc104,
                style = C2Theme.typography.lf9,
            )
        }
    }
}

private fun onValueChange(
    state: SuperBoxState,
    separators: String,
    validators: List<Validator<String>>,
    allItemsState: SuperBoxState,
    limit: Int?,
    allowDuplicates: Boolean,
    text: String,
) {
    // A shorter text while chips are selected counts as a deletion. The selected chips are removed
    // and the edited text is not applied; for example, "ab" becoming "a" leaves "ab" in the field.
    if (state.hasSelected && text.length < state.textFieldItem.value.length) {
        state.removeSelectedItems()
    } else {
        // Leading whitespace is trimmed, then the text is split on runs of separator characters.
        // With " \n", "a b " gives ["a", "b", ""], while "abc" gives ["abc"].
        val itemsParts = text.trimStart().split("[${separators}]+".toRegex())
        // More than one part means a separator was typed, so every part is a candidate item.
        if (itemsParts.size > 1) {
            var itemsNotAdded = ""
            itemsParts.forEach { item ->
                if (allItemsState.allItems.size > (limit ?: Int.MAX_VALUE)) {
                    itemsNotAdded += item
                } else {
                    // Empty parts, such as the trailing "" after a final separator, are skipped.
                    // Invalid parts are still added, carrying their validation error.
                    if (item.isNotEmpty()) {
                        val error = validators.validate(item)
                        allItemsState.addItem(
                            item = SuperBoxItem(value = item, error = error),
                            allowDuplicates = allowDuplicates,
                        )
                    }
                }
            }
            // The field keeps only the parts that were not added, with their validation result;
            // after a normal split this is the empty string.
            state.onTextFieldItemChange(
                SuperBoxItem(
                    value = itemsNotAdded,
                    error = validators.validate(itemsNotAdded),
                )
            )
            // Committing new items clears the chip selection.
            if (state.hasSelected) {
                state.unselectAllItems()
            }
        } else {
            // No separator is present, so the whole text, with leading whitespace trimmed, stays
            // in the field and is revalidated.
            val item = itemsParts.first()
            state.onTextFieldItemChange(
                SuperBoxItem(
                    value = item,
                    error = validators.validate(item),
                )
            )
        }
    }
}

private fun onChipClick(
    scope: CoroutineScope,
    state: SuperBoxState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    index: Int,
) {
    // Focus is requested and the keyboard is shown 100 ms later inside the coroutine. toggleItem
    // below runs at once, without waiting for either.
    scope.launch {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    }
    state.toggleItem(index)
}

private fun onDeleteKeyEvent(state: SuperBoxState) {
    // Selected chips are removed first. Otherwise the last chip is removed only when the field is
    // empty. With text present, the state does not change.
    when {
        state.hasSelected -> {
            state.removeSelectedItems()
        }
        state.textFieldItem.value.isEmpty() && state.items.isNotEmpty() -> {
            state.removeLastItem()
        }
    }
}

@Composable
fun DefaultItemFactory(state: SuperBoxItem, onClick: () -> Unit) {
    // Valid chips use the accent colour and invalid ones the error colour. The alpha is 1 when the
    // chip is selected and 0.15 when it is not, so only selected chips appear solid.
    val containerColor =
        (if (state.isValid) C2Theme.colors.ac4 else C2Theme.colors.lc104)
            .copy(alpha = if (state.isSelected) 1f else 0.15f)
    // Selection overrides validity for the text colour, so a selected invalid chip uses lc4 rather
    // than the error colour.
    val contentColor =
        when {
            state.isSelected -> C2Theme.colors.lc4
            state.isValid -> C2Theme.colors.lc1
            else -> C2Theme.colors.lc104
        }
    C2Chip(
        modifier = Modifier,
        text = state.value,
        backgroundColor = containerColor,
        contentColor = contentColor,
        textStyle = C2Theme.typography.lf8,
        onClick = onClick,
        id = "${state.value}_${state.isValid}",
    )
}

@Composable
fun rememberSuperBoxState(): SuperBoxState = rememberSaveable(saver = SuperBoxState.Saver) { SuperBoxState() }
