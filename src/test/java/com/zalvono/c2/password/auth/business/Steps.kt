/*
 * Fills the text fields of a stage in order and presses Next once it can be clicked; the business
 * tests use it for codes and keys.
 */
package com.zalvono.c2.password.auth.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput

// The key and code stages enable Next only once what was typed passes their checks, after the next recomposition.
internal fun ComposeTestRule.type(vararg values: String) {
    // The value at index i goes into the i-th field that accepts text, after that field is
    // cleared, so a retry overwrites the earlier entry.
    values.forEachIndexed { i, value -> onAllNodes(hasSetTextAction())[i].run { performTextClearance(); performTextInput(value) } }
    waitUntil(5_000) { onAllNodes(hasText("Next") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
    onNodeWithText("Next").performClick()
}
