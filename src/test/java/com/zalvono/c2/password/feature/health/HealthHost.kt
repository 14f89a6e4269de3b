/*
 * Gives the health and More tests tap helpers that act through Compose semantics instead of touch.
 * Every helper waits up to 30 seconds for a matching node, then sends the OnClick action to the
 * first clickable match, so a row does not need to be on screen. When the label itself is not
 * clickable, the helpers fall back to a clickable node around it or inside it.
 */
package com.zalvono.c2.password.feature.health

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import com.zalvono.c2.password.auth.SignInHost

/**
 * The More hub's jobs (39–47) from the vault: taps go to a control's click action, so rows below the fold of a
 * scrolling page are reached as the user reaches them by scrolling.
 */
abstract class HealthHost : SignInHost() {
    /**
     * Combining with hasClickAction counts only nodes that can be clicked, and onFirst picks the
     * first when several match.
     */
    private fun click(control: SemanticsMatcher) {
        val node = hasClickAction() and control
        compose.waitUntil(30_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(node).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    // The control itself, else the one around the node (menu rows keep their label in a node of its own).
    private fun clickOwnOrAround(node: SemanticsMatcher, around: SemanticsMatcher = hasAnyDescendant(node)) {
        compose.waitUntil(30_000) { compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        // Picks the node itself when it is clickable, otherwise the around matcher, which by
        // default is any node that contains it.
        click(if (compose.onAllNodes(hasClickAction() and node).fetchSemanticsNodes().isNotEmpty()) node else around)
    }

    /** Taps the control that shows [text]. */
    protected fun tap(text: String) = clickOwnOrAround(hasText(text))

    /** Taps the control tagged [tag], else the one around or inside it. */
    protected fun tapTag(tag: String) =
        clickOwnOrAround(hasTestTag(tag), hasAnyDescendant(hasTestTag(tag)) or hasAnyAncestor(hasTestTag(tag)))

    /** Opens the More tab of the vault. */
    protected fun toMore() = click(hasText("More") and hasAnyAncestor(hasTestTag("bottom_navigation")))

    /** Picks [item] from the app bar's menu. */
    protected fun appBarMenu(item: String) {
        // Limited to the main app bar, so a more button elsewhere on the page cannot match.
        click(hasTestTag("c2_icon_button_main_more") and hasAnyAncestor(hasTestTag("c2_base_app_bar_main")))
        tap(item)
    }
}
