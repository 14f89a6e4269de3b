/*
 * Shows a padded outlined button whose label inserts the current search keyword as the tag name.
 * On click it creates a tag from that keyword, then empties the shared keyword state and drops
 * input focus.
 */
package com.zalvono.c2.password.feature.tagselect

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import com.zalvono.c2.composable.layout.C2OutlinedButton
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.s
import com.zalvono.c2.password.core.ui.R
import com.zalvono.c2.password.core.ui.util.with

internal class CreateNewTagItem(
    private val onCreate: (keyword: String) -> Unit,
    private val searchKeyword: MutableState<String>,
    private val focusManager: FocusManager
) {

    @Composable
    operator fun invoke() {
        C2OutlinedButton(
            modifier = Modifier
                .padding(C2Theme.paddings.m5),
            text = R.string.action__create_new_tag.s.with(
                "tag" to searchKeyword.value
            ),
            resourceId = "create_new_tag"
        ) {
            // The keyword is read before the reset below, so onCreate gets the typed text rather
            // than an empty string.
            onCreate(searchKeyword.value)
            // Writing the shared state also clears the keyword for every other reader of it.
            searchKeyword.value = ""
            focusManager.clearFocus()
        }
    }
}
