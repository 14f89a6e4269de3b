/*
 * Renders one labelled detail row whose content can be copied from a popup menu. Blank content
 * renders nothing. Otherwise the row sits inside a menu anchor whose options start with a Copy
 * action, followed by any options the caller passed. Copying goes through a ClipboardHandler
 * injected with Koin and passes the copySensitive flag. Drawing the row is left to ItemContent,
 * which gets the shared menu state, the haptic handle, the raw content and a bullet mask.
 */
package com.zalvono.c2.password.core.ui.detail.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

import com.zalvono.c2.composable.layout.C2MenuAnchor
import com.zalvono.c2.composable.layout.C2MenuOption
import com.zalvono.c2.composable.layout.C2MenuState
import com.zalvono.c2.composable.layout.rememberMenuState
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.getS
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.clipboard.ClipboardHandler

import kotlin.random.Random

import org.koin.compose.koinInject

@Composable
fun Item(
    modifier: Modifier = Modifier,
    name: String?,
    content: String,
    onClick: () -> Unit = {},
    resourceId: String,
    multiline: Boolean = false,
    sensitive: Boolean = false,
    copyable: Boolean? = null,
    // The clipboard's sensitive flag; a revealed password is unmasked but still a secret.
    copySensitive: Boolean = sensitive,
    menuOptions: List<C2MenuOption> = emptyList(),
    rowContent: (@Composable RowScope.() -> Unit)? = null,
) {
    // Empty or whitespace-only content returns before any state is remembered, so such a field
    // shows no row, menu or copy action.
    if (content.isBlank()) return

    val hapticFeedback = LocalHapticFeedback.current
    // The handler is looked up from Koin during composition, so a missing binding fails here
    // rather than at copy time.
    val clipboardHandler = koinInject<ClipboardHandler>()

    // The anchor and ItemContent both get this one state object, so they see the same menu. The
    // mask below is kept by rememberSaveable, so its length (6 to 11 bullets, since the upper
    // bound is exclusive) stays the same across recompositions and saved state.
    val menuState: C2MenuState = rememberMenuState()
    // Random-length mask shown in place of sensitive content
    val secure = rememberSaveable { "\u2022".repeat(Random.nextInt(6, 12)) }

    // With multiline the line count is effectively uncapped; otherwise content is cut to one line.
    val maxLines = if (multiline) Int.MAX_VALUE else 1

    @Composable
    fun itemText(text: String) {
        when (multiline) {
            true -> Text(
                text = text,
                modifier = Modifier.resourceId("cipher_detail_item_${name}_content"),
                color = C2Theme.colors.AC105,
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = C2Theme.typography.LF5,
            )

            false -> Text(
                text = text,
                modifier = Modifier.resourceId("cipher_detail_item_${name}_content"),
                color = C2Theme.colors.LC1,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = C2Theme.typography.LF5,
            )
        }
    }

    // The Copy label comes from a string resource, so it follows the app's locale.
    val copyMenuOption = getS(R.string.action__copy)
    // The copy lambda is rebuilt whenever the handler, content or copySensitive changes. The
    // second argument is copySensitive, which defaults to the row's sensitive flag.
    val copyToClipboard = remember(clipboardHandler, content, copySensitive) {
        { clipboardHandler.copy(content, copySensitive) }
    }
    // This local list shadows the parameter. Copy is always first, so a caller passing two options
    // gets a three-entry menu with Copy at index 0.
    val menuOptions = listOf(
        C2MenuOption.Item(
            name = copyMenuOption,
            onClick = copyToClipboard
        )
    ) + menuOptions

    // The caller's modifier goes to the anchor, so layout modifiers apply to the whole anchored
    // row.
    C2MenuAnchor(
        modifier = modifier,
        state = menuState,
        options = menuOptions,
    ) {
        // ItemContent gets both the real content and the mask, plus the sensitive flag, so
        // choosing which one to show happens inside it.
        ItemContent(
            haptic = hapticFeedback,
            menuState = menuState,
            onClick = onClick,
            name = name,
            rowContent = rowContent,
            copyable = copyable,
            content = content,
            resourceId = resourceId,
            maxLines = maxLines,
            secure = secure,
            sensitive = sensitive,
        )
    }
}
