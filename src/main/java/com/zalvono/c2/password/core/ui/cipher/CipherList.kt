/*
 * Renders a pull-to-refresh list of ciphers. An optional header sits above a lazy column. That
 * column holds an optional banner, a config row, and then either an empty placeholder or one
 * clickable row per cipher with dividers between rows. The ciphers go through the config's
 * configure step, which is redone only when the ciphers or the config change. The column and the
 * config row store their measured pixel heights in shared state, and the difference sets the
 * placeholder's height so it fills the space below the config row.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2PullRefreshAnchor
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

@Composable
fun CipherList(
    modifier: Modifier = Modifier,
    ciphers: List<Cipher>,
    vaults: Map<String, Vault> = mapOf(),
    tags: Map<String, Tag> = mapOf(),
    header: (@Composable () -> Unit)? = null,
    banner: (@Composable () -> Unit)? = null,
    config: CipherListConfig? = null,
    isRefreshing: Boolean = false,
    onRefresh: () -> Unit = {},
    onClickCipher: (Cipher) -> Unit,
    onDeleteCipher: ((Cipher) -> Unit)? = null,
    onConfigChanged: (CipherListConfig) -> Unit = {},
    empty: @Composable () -> Unit = noItemsContent,
) {
    // Keyed on both inputs, so passing a new config instance recomputes the list. A null config
    // keeps the caller's order unchanged.
    val sortedCiphers = remember(ciphers, config) {
        config?.configure(ciphers) ?: ciphers
    }

    val headerState = rememberLazyListState()

    // Both heights start at 0 and are written only after layout, so the placeholder is 0dp tall
    // until a later recomposition reads them. For example, 1200px minus 200px gives 1000px, which
    // at density 2.5 becomes 400dp.
    val mainHeight = remember { mutableIntStateOf(0) }
    val configHeight = remember { mutableIntStateOf(0) }
    // Space left below the config bar for the empty placeholder
    val zeroItemHeight = with(LocalDensity.current) {
        (mainHeight.intValue - configHeight.intValue).toDp()
    }

    C2PullRefreshAnchor(
        modifier = modifier,
        refreshing = isRefreshing,
        onRefresh = onRefresh
    ) { pullRefreshState ->
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            header?.invoke()
            // The measured height covers only this column and not the header, because the header
            // is laid out above it in the outer Column.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                    .onGloballyPositioned { mainHeight.intValue = it.size.height },
                state = headerState
            ) {

                banner?.let {
                    item(key = "banner") {
                        it()
                    }
                }
                item(key = "config") {
                    // The item is always emitted, but the row appears only when config is
                    // non-null. Otherwise configHeight stays 0 and the placeholder takes the whole
                    // column height.
                    if (config != null) CipherListConfigRow(
                        ciphers = ciphers,
                        config = config,
                        vaults = vaults,
                        tags = tags,
                        onConfigChanged = onConfigChanged,
                        modifier = Modifier.onGloballyPositioned {
                            configHeight.intValue = it.size.height
                        },
                    )
                }

                // This checks the configured list, so a config that leaves no ciphers shows the
                // placeholder even when the input list is non-empty.
                if (sortedCiphers.isEmpty()) {
                    item(key = "empty") {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .height(zeroItemHeight),
                            contentAlignment = Alignment.Center,
                        ) {
                            empty.invoke()
                        }
                    }
                }

                // Keys are cipher ids, so they must be unique and must differ from "banner",
                // "config" and "empty". Duplicate keys make LazyColumn throw.
                itemsIndexed(
                    items = sortedCiphers,
                    key = { _, cipher -> cipher.id }
                    ,
                ) { index, item ->
                    val lastItem = index == (sortedCiphers.size - 1)
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // The row itself calls onClickCipher through clickable, and the same
                        // callback is also passed into CipherListItem. Tag ids with no entry in
                        // the tags map are dropped.
                        CipherListItem(
                            modifier = Modifier
                                .clickable(
                                    enabled = true,
                                    role = Role.Button,
                                    onClick = {
                                        onClickCipher(item)
                                    },
                                )
                                .padding(8.dp)
                                .fillMaxWidth(),
                            cipher = item,
                            onClickCipher = onClickCipher,
                            onDeleteCipher = onDeleteCipher,
                            tags = item.tagIds.mapNotNull { tags[it] },
                        )

                        // The divider is skipped after the last item, so three ciphers get two
                        // dividers.
                        if (!lastItem) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                color = MaterialTheme.colorScheme.surfaceVariant
                            )
                        }
                    }
                }
            }
        }
    }
}
