/*
 * Shows a horizontally scrollable row of filter buttons for a cipher list and reports every change
 * as a new copy of the config through onConfigChanged, without changing the config it is given.
 * Whether each button shows depends on its config flag and on the data passed in. The clear button
 * shows whenever config.canClear is true. While the row is in composition, it also listens to a
 * shared editor so other screens can set the vault filter.
 */
package com.zalvono.c2.password.core.ui.cipher

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zalvono.c2.composable.layout.C2Icon
import com.zalvono.c2.composable.theme.C2Theme
import com.zalvono.c2.composable.util.Width
import com.zalvono.c2.composable.util.resourceId
import com.zalvono.c2.password.core.model.cipher.Cipher
import com.zalvono.c2.password.core.ui.cipher.filter.CategoryFilterButton
import com.zalvono.c2.password.core.ui.cipher.filter.TagFilterButton
import com.zalvono.c2.password.core.ui.cipher.filter.VaultFilterButton
import com.zalvono.c2.password.data.password.tag.model.Tag
import com.zalvono.c2.password.data.password.vault.model.Vault

@Composable
fun CipherListConfigRow(
    modifier: Modifier = Modifier,
    config: CipherListConfig,
    ciphers: List<Cipher>,
    vaults: Map<String, Vault>,
    tags: Map<String, Tag>,
    onConfigChanged: (CipherListConfig) -> Unit,
) {
    // Enabled is not enough: the vault button also needs at least two vaults, so enabled with one
    // vault stays hidden.
    val showVaultButton = config.vaultFilter.enabled && vaults.size > 1
    // The category button is hidden when the cipher list is empty, even when the category filter
    // is enabled.
    val showCategoryButton = config.categoryFilter.enabled && ciphers.isNotEmpty()
    // The tag button depends only on its flag, so it still shows with no tags or ciphers.
    val showTagButton = config.tagFilter.enabled

    // Apply config edits requested from elsewhere through the editor
    val editor = LocalCipherListConfigEditor.current
    // The listener outlives single recompositions, so it reads the latest config through this
    // state. A captured config would be stale and would wipe later filter changes when a vault
    // edit arrives.
    val currentConfig by rememberUpdatedState(config)
    // Keyed on Unit, the listener is started once when the row enters composition and is not
    // restarted when config changes.
    LaunchedEffect(Unit) {
        editor.listen {
            when (it) {
                is CipherListConfigEditor.EditType.Vault -> {
                    // Only vaultId is replaced, and the category and tag filters carry over from
                    // the current config.
                    onConfigChanged(currentConfig.copy(
                        vaultFilter = currentConfig.vaultFilter.copy(vaultId = it.vaultId)
                    ))
                }
            }
        }
    }

    // The whole row animates away when none of the three buttons would show, which also hides the
    // clear button. For example, one vault, no ciphers and the tag filter disabled hide the row.
    AnimatedVisibility(visible = showVaultButton || showCategoryButton || showTagButton) {
        Row(
            modifier = modifier
                .padding(vertical = 12.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp on each end is inside the scrolling row, so it scrolls along with the
            // buttons.
            Width(16.dp)

            AnimatedVisibility(visible = config.canClear) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp)
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = config.canClear,
                            role = Role.Button
                        ) {
                            // Resets every filter at once, including the tag favorite and
                            // untagged flags, not just the selected tags.
                            onConfigChanged(
                                config.copy(
                                    vaultFilter = config.vaultFilter.copy(vaultId = null),
                                    categoryFilter = config.categoryFilter.copy(category = null),
                                    tagFilter = config.tagFilter.copy(
                                        tagIds = emptySet(),
                                        untagged = false,
                                        favorite = false,
                                    ),
                                )
                            )
                        }
                        .resourceId("clear_filter"),
                    contentAlignment = Alignment.Center
                ) {
                    C2Icon(
                        icon = C2Theme.icons.clear,
                        size = 24.dp,
                        contentDescription = "clear"
                    )
                }
            }

            if (showVaultButton) {
                VaultFilterButton(
                    config = config,
                    ciphers = ciphers,
                    vaults = vaults,
                    onChange = {
                        onConfigChanged(config.copy(vaultFilter = it))
                    },
                )
                // Each spacer is added only with its button, so hidden buttons leave no gap, and
                // the tag button relies on the trailing 16dp instead.
                Width(8.dp)
            }

            if (showCategoryButton) {
                CategoryFilterButton(
                    config = config,
                    ciphers = ciphers,
                    onChange = {
                        onConfigChanged(config.copy(categoryFilter = it))
                    },
                )
                Width(8.dp)
            }

            if (showTagButton) {
                TagFilterButton(
                    config = config,
                    ciphers = ciphers,
                    tags = tags,
                    onChange = {
                        onConfigChanged(config.copy(tagFilter = it))
                    },
                )
            }

            Width(16.dp)
        }
    }
}
