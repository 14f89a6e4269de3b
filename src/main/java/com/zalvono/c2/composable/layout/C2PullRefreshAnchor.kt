/*
 * Wraps the caller's content in a Box with a pull-to-refresh indicator pinned at top center. One
 * remembered pull state, built from the refreshing flag and callback, is shared by the content and
 * the indicator.
 */
package com.zalvono.c2.composable.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun C2PullRefreshAnchor(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable (PullRefreshState) -> Unit,
) {
    val state = rememberPullRefreshState(refreshing, onRefresh)
    Box(modifier) {
        content(state)
        // Emitted after the content so the Box draws the indicator above it.
        PullRefreshIndicator(refreshing, state, Modifier.align(Alignment.TopCenter))
    }
}
